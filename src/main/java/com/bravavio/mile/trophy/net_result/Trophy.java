package com.bravavio.mile.trophy.net_result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable so that a list of trophies can be passed through an Intent extra. ischeck is local
 * selection state and is not in the JSON.
 */
public class Trophy implements Parcelable {

    public static final Parcelable.Creator<Trophy> CREATOR = new Parcelable.Creator<Trophy>() {
        @Override
        public Trophy createFromParcel(Parcel in) {
            return new Trophy(in);
        }

        @Override
        public Trophy[] newArray(int size) {
            return new Trophy[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("total")
    private int total;
    @SerializedName("change_num")
    private int change_num;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("change_coins")
    private int change_coins;
    @SerializedName("change_score")
    private int change_score;

    /**
     * Gson fills this field by its own name, "fictitious". A value of 0 marks a physical item,
     * which is what counts toward postage.
     */
    private int fictitious;

    @SerializedName("fictitious")
    public int getFictitious() {
        return fictitious;
    }


    @SerializedName("sum")
    private String sum;

    /**
     * There is no JSON key for this field, so it is false after parsing. It is still written to
     * the Parcel as one byte.
     */
    private boolean ischeck;

    public Trophy(String id, String user_id, String good_id, int total, int change_num, String name, String img, int change_coins, int change_score,String sum,int fictitious) {
        this.id = id;
        this.user_id = user_id;
        this.good_id = good_id;
        this.total = total;
        this.change_num = change_num;
        this.name = name;
        this.img = img;
        this.change_score = change_score;
        this.change_coins = change_coins;
        this.fictitious = fictitious;
        this.sum=sum;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must go into
     * both methods at the same position.
     */
    protected Trophy(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        good_id = in.readString();
        total = in.readInt();
        change_num = in.readInt();
        name = in.readString();
        img = in.readString();
        change_coins = in.readInt();
        change_score = in.readInt();
        fictitious = in.readInt();
        sum = in.readString();
        // The flag is stored as one byte: 0 means false and any other value means true.
        ischeck = in.readByte() == 0 ? false : true;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public int getTotal() {
        return total;
    }

    public int getChange_num() {
        return change_num;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getChange_coins() {
        return change_coins;
    }

    public String getSum() {
        return sum;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getChange_score() {
        return change_score;
    }

    public void setChange_score(int change_score) {
        this.change_score = change_score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must mirror Trophy(Parcel). sum comes after fictitious here, just as it does
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(good_id);
        dest.writeInt(total);
        dest.writeInt(change_num);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(change_coins);
        dest.writeInt(change_score);
        dest.writeInt(fictitious);
        dest.writeString(sum);
        dest.writeByte((byte) (ischeck ? 1 : 0));
    }
}
