/*
 * Holds one consultation question for a chat list and passes it between Android components as a
 * Parcelable. Text fields such as title, content, evaluation text and real name are stored exactly
 * as received and are URL-decoded through NetUtil only when read through their getters. The parcel
 * constructor rebuilds an instance by reading fields in the same order that writeToParcel writes
 * them, so both methods must change together. Attached resources are nested ResourceBean
 * parcelables, each holding a single path.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatQuestion implements Parcelable {
    private String docid;
    private String locktime;
    private String avator;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    /**
     * Decodes on every call instead of once at set time, so the field and the parcel keep the raw
     * encoded text.
     */
    public String getTitle() {
        return NetUtil.decodeURL(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return NetUtil.decodeURL(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluate_str() {
        return NetUtil.decodeURL(evaluate_str);
    }

    public void setEvaluate_str(String evaluate_str) {
        this.evaluate_str = evaluate_str;
    }

    private String title;
    private String content;
    private String evaluate_str;
    private int evaluate_int;
    private String evaluate_time;
    private String userid;
    private String create_time;
    private int id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Any nonzero flag counts as new, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isNew() {
        return isNew != 0;

    }

    /**
     * Writes the same field as setIsNew; both setters exist, so either can be used to change the
     * flag.
     */
    public void setNew(int aNew) {
        isNew = aNew;
    }

    /**
     * Maps the JSON key "new", which is a Java keyword and cannot be a field name, onto this int
     * field.
     */
    @SerializedName("new")
    private int isNew;

    private String realname;

    public String getRealname() {
        return NetUtil.decodeURL(realname);
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getLocktime() {
        return locktime;
    }

    public void setLocktime(String locktime) {
        this.locktime = locktime;
    }

    public int getEvaluate_int() {
        return evaluate_int;
    }

    public void setEvaluate_int(int evaluate_int) {
        this.evaluate_int = evaluate_int;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(String evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Null until set or read from a parcel.
     */
    private List<ResourceBean> resource;

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }


    public ChatQuestion() {
    }

    /**
     * One attached resource, reduced to its path string; it is parcelled as a single string.
     */
    public static class ResourceBean implements Parcelable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
        }

        public ResourceBean() {
        }

        protected ResourceBean(Parcel in) {
            this.path = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
            @Override
            public ResourceBean createFromParcel(Parcel source) {
                return new ResourceBean(source);
            }

            @Override
            public ResourceBean[] newArray(int size) {
                return new ResourceBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is a contract with the parcel constructor below: ints and strings are read back
     * positionally, so adding, removing or reordering a field here without the same change there
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.realname);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeString(this.avator);
        dest.writeInt(this.isNew);
        // Each element is written with its own type information, which readList later resolves
        // with the ResourceBean class loader.
        dest.writeList(this.resource);
        dest.writeString(this.docid);
        dest.writeString(this.locktime);
        dest.writeString(this.evaluate_str);
        dest.writeInt(this.evaluate_int);
        dest.writeString(this.evaluate_time);
    }

    protected ChatQuestion(Parcel in) {
        this.id = in.readInt();
        this.userid = in.readString();
        this.realname = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        this.avator = in.readString();
        this.isNew = in.readInt();
        // readList fills an existing list rather than creating one, so the list must exist first;
        // a parcelled instance therefore always has a non-null resource list.
        this.resource = new ArrayList<>();
        in.readList(this.resource, ResourceBean.class.getClassLoader());
        this.docid = in.readString();
        this.locktime = in.readString();
        this.evaluate_str = in.readString();
        this.evaluate_int = in.readInt();
        this.evaluate_time = in.readString();
    }

    public static final Creator<ChatQuestion> CREATOR = new Creator<ChatQuestion>() {
        @Override
        public ChatQuestion createFromParcel(Parcel source) {
            return new ChatQuestion(source);
        }

        @Override
        public ChatQuestion[] newArray(int size) {
            return new ChatQuestion[size];
        }
    };
}
