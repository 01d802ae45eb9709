/*
 * Gson model for a weather reply holding a temperature under main and a list of condition ids
 * under weather, with getters that replace missing parts by empty defaults. getWeatherIconRes maps
 * the first condition id to a home-screen weather drawable by id range, and getTemperature gives
 * the temperature as a whole-number string.
 */
package com.zalroria.android.ui.home.model;

import com.zalroria.android.cmu.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeWeather {

    public static class Main {
        @SerializedName("temp") private double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class Weather {
        @SerializedName("id") private int id;

        public int getId() {
            return id;
        }
    }

    @SerializedName("main") private Main    main;
    @SerializedName("weather") private List<Weather> weather;


    /**
     * Any parse failure yields null instead of an exception, so callers must check for null.
     */
    public static HomeWeather parse(String json) {
        try {
            return new Gson().fromJson(json, HomeWeather.class);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Ranges are checked in order and unmatched ids fall back to the cloud icon: 615 gives snow
     * with rain, while 604, 804 and the 0 of an empty list give cloud.
     */
    public int getWeatherIconRes() {
        int weatherId = getWeatherId();

        // 大雷雨
        if (weatherId >= 200 && weatherId <= 232) {
            return R.drawable.ic_home_weather_rain_thunder;
        }

        // 毛毛雨 ~大雨
        if (weatherId >= 300 && weatherId <= 531) {
            return R.drawable.ic_home_weather_rain;
        }

        // 雪
        if (weatherId >= 600 && weatherId <= 602) {
            return R.drawable.ic_home_weather_snow;
        }

        // 雨夾雪
        if (weatherId >= 611 && weatherId <= 616) {
            return R.drawable.ic_home_weather_snow_rain;
        }

        // 暴風雨
        if (weatherId >= 620 && weatherId <= 622) {
            return R.drawable.ic_home_weather_rain_wind;
        }

        // 起霧 ~ 火山灰
        if (weatherId >= 701 && weatherId <= 781) {
            return R.drawable.ic_home_weather_cloud;
        }

        // 晴朗
        if (weatherId == 800) {
            return R.drawable.ic_home_weather_sun;
        }

        // 稀疏雲  ~ 幾乎多雲
        if (weatherId >= 801 && weatherId <= 803) {
            return R.drawable.ic_home_weather_sun_cloud;
        }

        return R.drawable.ic_home_weather_cloud;
    }

    public int getWeatherId() {
        // Only the first entry counts; an empty or missing list gives 0.
        return ! getWeather().isEmpty() ? ((Weather) getWeather().get(0)).getId() : 0;
    }

    public Main getMain() {
        return null == main ? new Main() : main;
    }

    public List getWeather() {
        return null == weather ? new ArrayList() : weather;
    }

    public String getTemperature() {
        // The cast truncates toward zero: 23.8 gives "23", -0.5 gives "0"; a missing main also
        // gives "0".
        return String.valueOf((int) getMain().getTemp());
    }

}
