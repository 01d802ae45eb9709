/*
 * Maps calendar-sharing JSON through Gson onto one recursive type. The type serves both as a
 * container, holding target, tag, share, custom and calendar-type lists, and as an entry inside
 * those lists, with a check flag, text, id, ou and calDn. The alternate serialized names let the
 * same class read entries whose fields arrive under different keys. String getters turn null or
 * empty into "" and list getters turn null into a fresh empty list, so callers can use equals or
 * length without null checks. Tag selections are kept as Integer positions into tagList, filled by
 * findIndexes and read back by getSelectedNames.
 */
package com.zalroria.android.ui.calendar.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CalendarShare
{
    /**
     * setChecked writes "1" or "0", and isChecked compares against "1" only, so any other value,
     * including a missing one, reads as unchecked.
     */
    @SerializedName( value = "check",
                     alternate = { "selected", "tagHook" } )
    private String check;

    @SerializedName( value = "text",
                     alternate = { "description", "tagName", "name" } )
    private String text;

    @SerializedName( "calDn" )
    private String calDn;

    @SerializedName( "id" )
    private String id;

    @SerializedName( "ou" )
    private String ou;

    @SerializedName( "shareList" )
    private List< CalendarShare > shareList;

    @SerializedName( "targetList" )
    private List< CalendarShare > targetList;

    @SerializedName( "tagList" )
    private List< CalendarShare > tagList;

    @SerializedName( "calTypes" )
    private List< CalendarShare > calTypes;

    @SerializedName( "customList" )
    private List< CalendarShare > customList;

    /**
     * Positions into getTagList() rather than ids, as produced by findIndexes; getSelectedNames
     * indexes the tag list with them, so each must stay below the list size.
     */
    private Integer[] tagIndexes;

    public static CalendarShare parse( String
                                               json )
    {
        return new Gson().fromJson( json,
                CalendarShare.class );
    }

    /**
     * findIndexes uses this when the id string is exactly "-1": it collects the positions of tag
     * entries whose check value is "1".
     */
    private void addCheckedIndexes( List<
            Integer > indexes )
    {
        for ( int i = 0; i < getTagList().size(); ++i ) {
            if ( getTagList().get( i ).isChecked() ) {
                indexes.add( i );
            }
        }
    }

    /**
     * Matches each tag id by exact string equality, so "3" and " 3" differ. Positions come out in
     * tag-list order, not in the order of ids, and a duplicate id in the input adds no extra
     * position.
     */
    private void addIndexesOfIds( List< Integer > indexes,
                                  List< String > ids )
    {
        for ( int i = 0; i < getTagList().size(); ++i ) {
            if ( ids.contains( getTagList().get( i ).getId() ) ) {
                indexes.add( i );
            }
        }
    }

    /**
     * Gson builds an ArrayList for a Collection type, and the List return type receives it; a null
     * or empty JSON string gives null rather than an empty list.
     */
    public static List< CalendarShare > parseList( String json )
    {
        Type type = new TypeToken< Collection< CalendarShare > >() {}
                .getType();
        return new Gson().fromJson( json,
                type );
    }

    public static CalendarShare createTargetItem()
    {
        CalendarShare item = new CalendarShare();
        item.setText( ResUtil.getString( R.string.calendar_edit_target ) );
        return item;
    }

    public static CalendarShare createUnclassifiedItem()
    {
        CalendarShare item = new CalendarShare();
        item.setText( ResUtil.getString( R.string.calendar_edit_unclassified ) );
        return item;
    }

    /**
     * The id "-1" is the same string findIndexes treats specially, where it reads check flags
     * instead of matching ids.
     */
    public static CalendarShare createUnclassifiedTag()
    {
        CalendarShare item = new CalendarShare();
        item.setText( ResUtil.getString( R.string.calendar_setting_tag_unclassified ) );
        item.setId( "-1" );
        return item;
    }

    public boolean isChecked()
    {
        return getCheck().equals( "1" );
    }

    public boolean hasOu()
    {
        return getOu().length() > 0;
    }

    public boolean hasId()
    {
        return getId().length() > 0;
    }

    public void setCalDn( String calDn )
    {
        this.calDn = calDn;
    }

    /**
     * Checks this entry only when its id is absent from the list: ids ["2","5"] leave id "5"
     * unchecked and check id "7". Returns this so the call can be chained.
     */
    public CalendarShare checkIfNotIn( List< String
                                                 > ids )
    {
        setChecked( !ids.contains( getId() ) );
        return this;
    }

    public void setChecked( boolean checked )
    {
        this.check = checked ? "1" : "0";
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public void setIndexes( Integer[]
                                    tagIndexes )
    {
        this.tagIndexes = tagIndexes;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    public String getCalDn()
    {
        return TextUtils.isEmpty( this.calDn )
               ? ""
               : this.calDn;
    }

    public String getCheck()
    {
        return TextUtils.isEmpty( this.check )
               ? ""
               : this.check;
    }

    public List< CalendarShare > getCustomList()
    {
        return ( this.customList == null )
               ? new ArrayList<>()
               : this.customList;
    }

    public String getId()
    {
        return TextUtils.isEmpty( this.id )
               ? ""
               : this.id;
    }

    public String getOu()
    {
        return TextUtils.isEmpty( this.ou )
               ? ""
               : this.ou;
    }

    /**
     * Replaces a null array with an empty one and stores it, so later calls return the same array
     * instance.
     */
    public Integer[] getIndexes()
    {
        if ( this.tagIndexes == null ) {
            this.tagIndexes = new Integer[ 0
                    ];
        }
        return this.tagIndexes;
    }

    /**
     * Joins the tag texts at the stored positions with ", " and passes 2 to Utils.removeLastChar,
     * which matches the separator length. For example, positions {0,2} over tags A, B, C build "A,
     * C, " before the trim. An index past the tag list throws IndexOutOfBoundsException.
     */
    public String getSelectedNames()
    {
        StringBuilder sb = new StringBuilder();
        for ( int index: getIndexes() ) {
            sb.append( getTagList().get( index ).getText() );
            sb.append( ", " );
        }
        return Utils.removeLastChar( sb.toString(),
                2 );
    }

    public List< CalendarShare > getShareList()
    {
        return ( this.shareList == null )
               ? new ArrayList<>()
               : this.shareList;
    }

    /**
     * ids is a comma-separated string, split without trimming spaces. For example, "4,9" over tags
     * with ids 9, 1, 4 yields {0,2}.
     */
    public Integer[] findIndexes( String ids )
    {
        List< Integer > indexes = new ArrayList<>();

        List< String
                > idList = Arrays.asList( ids.split( "," ) );
        if ( ids.equals( "-1" ) ) {
            addCheckedIndexes( indexes );
        } else {
            addIndexesOfIds( indexes,
                    idList );
        }
        return indexes.toArray( new Integer[ 0
        ] );
    }

    /**
     * A null field yields a new ArrayList that is not stored, so items added to the returned list
     * are lost while the field stays null.
     */
    public List< CalendarShare > getTagList()
    {
        return ( this.tagList == null )
               ? new ArrayList<>()
               : this.tagList;
    }

    public List< String > getTagNames()
    {
        List< String > names = new ArrayList<>();
        for ( CalendarShare item: getTagList() ) {
            names.add( item.getText() );
        }
        return names;
    }

    /**
     * Here position is an index into the target list, not an item id.
     */
    public String getTargetCalDn( int position )
    {
        // Throws IndexOutOfBoundsException when position is outside the target list, including
        // when that list is empty.
        return getTargetList().get( position ).getCalDn();
    }

    /**
     * Returns the calDn of the first target whose ou equals the argument exactly, or "" when none
     * match; a null argument never matches, since getOu never returns null.
     */
    public String getTargetCalDnByOu( String
                                              ou )
    {
        for ( CalendarShare item: getTargetList() ) {
            if ( item.getOu().equals( ou ) ) {
                return item.getCalDn();
            }
        }
        return "";
    }

    public List< CalendarShare > getTargetList()
    {
        return ( this.targetList == null )
               ? new ArrayList<>()
               : this.targetList;
    }

    public List< String > getTargetNames()
    {
        List< String > names = new ArrayList<>();
        for ( CalendarShare item: getTargetList() ) {
            names.add( item.getText() );
        }
        return names;
    }

    public String getText()
    {
        return TextUtils.isEmpty( this.text )
               ? ""
               : this.text;
    }

    /**
     * Returns the argument only if some calendar type has that id, otherwise "", so it checks an
     * id rather than converting it.
     */
    public String findCalTypeId( String supposedId )
    {
        for ( CalendarShare item: getCalTypes() ) {
            if ( item.getId().equals( supposedId ) ) {
                return item.getId();
            }
        }
        return "";
    }

    public List< CalendarShare > getCalTypes()
    {
        return ( this.calTypes == null )
               ? new ArrayList<>()
               : this.calTypes;
    }

    public String getCalTypeText( String calType )
    {
        for ( CalendarShare item: getCalTypes() ) {
            if ( item.getId().equals( calType ) ) {
                return item.getText();
            }
        }
        // Falls back to the same unclassified string that createUnclassifiedItem uses as its text.
        return ResUtil.getString( R.string.calendar_edit_unclassified );
    }

    public List< String > getCalTypeNames()
    {
        List< String > names = new ArrayList<>();
        for ( CalendarShare item: getCalTypes() ) {
            names.add( item.getText() );
        }
        return names;
    }
}
