/*
 * Gson model for one calendar event's detail JSON, wrapping the event, its owner, attached files,
 * an admin flag and a recurrence cycle. Missing lists and a missing cycle come back as empty
 * objects, while getCal can still return null. toString serializes the object back to JSON with
 * Gson.
 */
package com.zalroria.android.ui.calendar.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CalendarShow
{
    @SerializedName( "cal" )
    private CalendarEvent cal;

    @SerializedName( "owner" )
    private String owner;

    @SerializedName( "fileList" )
    private List< CalendarFile > fileList;

    @SerializedName( "isAdmin" )
    private boolean isAdmin;

    @SerializedName( "cycle" )
    private CalendarCycle cycle;

    public static CalendarShow parse( String json )
    {
        return new Gson().fromJson( json,
                CalendarShow.class );
    }

    /**
     * Keeps only the files whose hasExtra is false and converts each one. hasUnsharedFile applies
     * the same test, so it is true exactly when this list would be non-empty.
     */
    public List< AttachFile > getAttachFiles()
    {
        List< AttachFile > files = new ArrayList<>();
        for ( CalendarFile file: getFileList() ) {
            if ( ! file.hasExtra() ) {
                files.add( file.toAttachFile() );
            }
        }
        return files;
    }

    public CalendarEvent getCal()
    {
        return this.cal;
    }

    public CalendarCycle getCycle()
    {
        return ( cycle == null )
               ? new CalendarCycle()
               : cycle;
    }

    public List< CalendarFile > getFileList()
    {
        return ( this.fileList == null )
               ? new ArrayList<>()
               : this.fileList;
    }

    public boolean hasUnsharedFile()
    {
        for ( CalendarFile file: getFileList() ) {
            if ( ! file.hasExtra() ) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCycleId()
    {
        return getCycle().getCycleId().length() > 0;
    }

    public boolean isAdmin()
    {
        return isAdmin;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson( this );
    }
}
