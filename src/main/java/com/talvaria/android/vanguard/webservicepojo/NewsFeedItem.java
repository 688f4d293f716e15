/*
 * Carries one news feed entry that Gson fills from the webservice and that is passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a matched
 * pair: each writes or reads every field in the same fixed order, with a flag byte in front of
 * each value that may be null. Three fields that Gson never sees travel only through the parcel or
 * the full constructor. Getters and setters hand out and store the list and object references as
 * they are.
 */
package com.talvaria.android.vanguard.webservicepojo;

import android.support.annotation.Nullable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps News Feed data from webservice
 */
public class NewsFeedItem implements Parcelable {

    @Expose
    private String Article;

    @Expose
    private String DateTime;

    @Expose
    private List<String> ImageUrls;

    @Expose
    private List<String> InfoUrls;

    /**
     * The JSON key "ItemType" fills this field, and the key "Id" fills RemoteId below.
     */
    @Expose
    @SerializedName("ItemType")
    private int RemoteType;

    @Expose
    private String Title;

    @Expose
    @SerializedName("Id")
    private long RemoteId;

    @Expose
    private boolean Pinned;

    /**
     * Boxed so that an entry with no contextual id stays null instead of reading as 0.
     */
    @Expose
    @SerializedName("ItemContextualId")
    private Long itemContextualId;

    @Expose
    @SerializedName("IsFirst")
    private boolean IsFirst = false;

    /**
     * Also boxed and nullable, so a missing ItemLevel stays null; the parcel code records that
     * state with its own flag byte.
     */
    @Expose
    @SerializedName("ItemLevel")
    @Nullable
    private Integer ItemLevel;

    /**
     * These three fields carry no Expose annotation, but they are still written to and read from the
     * parcel.
     */
    private long DateTimeEpoch;

    private int LocalItemType;

    private JourneyDataObject journey;

    public NewsFeedItem() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so changing a read here
     * without the same change there shifts every later value. For example, if itemContextualId was
     * null the writer put only a 0x00 byte. The reader then sets null and skips readLong, which
     * leaves the next byte for IsFirst.
     */
    protected NewsFeedItem(Parcel in) {
        Article = in.readString();
        DateTime = in.readString();
        // A 0x01 flag means a list follows; any other byte leaves the field null rather than an
        // empty list.
        if (in.readByte() == 0x01) {
            ImageUrls = new ArrayList<>();
            in.readList(ImageUrls, String.class.getClassLoader());
        } else {
            ImageUrls = null;
        }
        if (in.readByte() == 0x01) {
            InfoUrls = new ArrayList<>();
            in.readList(InfoUrls, String.class.getClassLoader());
        } else {
            InfoUrls = null;
        }
        RemoteType = in.readInt();
        Title = in.readString();
        RemoteId = in.readLong();
        // Any non-zero byte counts as true, which matches the 0x01 and 0x00 the writer uses.
        Pinned = in.readByte() != 0x00;
        itemContextualId = in.readByte() == 0x00 ? null : in.readLong();
        IsFirst = in.readByte() != 0x00;
        if (in.readByte() == 0x01) {
            ItemLevel = in.readInt();
        } else {
            ItemLevel = null;
        }
        DateTimeEpoch = in.readLong();
        LocalItemType = in.readInt();
        // readValue returns whatever writeValue stored, including null when no journey was set.
        // The cast throws if a different type was written.
        journey = (JourneyDataObject) in.readValue(JourneyDataObject.class.getClassLoader());
    }


    /**
     * Stores every argument as given, including the list references, so later changes to the
     * caller's lists show through this item.
     */
    public NewsFeedItem(String article, String dateTime,
                        List<String> imageUrls, List<String> infoUrls,
                        int remoteType, String title, long remoteId,
                        boolean pinned, Long itemContextualId,
                        boolean isFirst, @Nullable Integer itemLevel,
                        long dateTimeEpoch, int localItemType,
                        JourneyDataObject journey) {

        this.Article = article;
        this.DateTime = dateTime;
        this.ImageUrls = imageUrls;
        this.InfoUrls = infoUrls;
        this.RemoteType = remoteType;
        this.Title = title;
        this.RemoteId = remoteId;
        this.Pinned = pinned;
        this.itemContextualId = itemContextualId;
        this.IsFirst = isFirst;
        this.ItemLevel = itemLevel;
        this.DateTimeEpoch = dateTimeEpoch;
        this.LocalItemType = localItemType;
        this.journey = journey;

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Article);
        dest.writeString(DateTime);
        // Null and empty lists are kept apart: null writes only 0x00, while an empty list writes
        // 0x01 followed by a list of size zero.
        if (ImageUrls == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ImageUrls);
        }
        if (InfoUrls == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(InfoUrls);
        }
        dest.writeInt(RemoteType);
        dest.writeString(Title);
        dest.writeLong(RemoteId);
        dest.writeByte((byte) (Pinned ? 0x01 : 0x00));
        if (itemContextualId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(itemContextualId);
        }
        dest.writeByte((byte) (IsFirst ? 0x01 : 0x00));
        // Uses the same flag scheme as itemContextualId but tests for non-null first; the reader
        // still expects 0x01 before the int.
        if (ItemLevel != null) {
            dest.writeByte((byte) (0x01));
            dest.writeInt(ItemLevel);
        } else {
            dest.writeByte((byte) (0x00));
        }
        dest.writeLong(DateTimeEpoch);
        dest.writeInt(LocalItemType);
        // writeValue records the value's type along with it, so the journey must be a type Parcel
        // can write; null is accepted.
        dest.writeValue(journey);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild items, and
     * createFromParcel does so through the Parcel constructor above.
     */
    public static final Parcelable.Creator<NewsFeedItem> CREATOR = new Parcelable.Creator<NewsFeedItem>() {
        @Override
        public NewsFeedItem createFromParcel(Parcel in) {
            return new NewsFeedItem(in);
        }

        @Override
        public NewsFeedItem[] newArray(int size) {
            return new NewsFeedItem[size];
        }
    };

    public String getArticle() {
        return Article;
    }

    public void setArticle(String article) {
        Article = article;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
    }

    public List<String> getInfoUrls() {
        return InfoUrls;
    }

    public void setInfoUrls(List<String> infoUrls) {
        InfoUrls = infoUrls;
    }

    public int getRemoteType() {
        return RemoteType;
    }

    public void setRemoteType(int remoteType) {
        RemoteType = remoteType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public long getRemoteId() {
        return RemoteId;
    }

    public void setRemoteId(long remoteId) {
        RemoteId = remoteId;
    }

    public boolean isPinned() {
        return Pinned;
    }

    public void setPinned(boolean pinned) {
        Pinned = pinned;
    }

    public Long getItemContextualId() {
        return itemContextualId;
    }

    public void setItemContextualId(Long itemContextualId) {
        this.itemContextualId = itemContextualId;
    }

    public boolean isFirst() {
        return IsFirst;
    }

    public void setFirst(boolean is_first) {
        IsFirst = is_first;
    }

    @Nullable
    public Integer getItemLevel() {
        return ItemLevel;
    }

    public void setItemLevel(@Nullable Integer itemLevel) {
        ItemLevel = itemLevel;
    }

    public long getDateTimeEpoch() {
        return DateTimeEpoch;
    }

    public void setDateTimeEpoch(long dateTimeEpoch) {
        DateTimeEpoch = dateTimeEpoch;
    }

    public int getLocalItemType() {
        return LocalItemType;
    }

    public void setLocalItemType(int localItemType) {
        LocalItemType = localItemType;
    }

    public JourneyDataObject getJourney() {
        return journey;
    }

    public void setJourney(JourneyDataObject journey) {
        this.journey = journey;
    }

}
