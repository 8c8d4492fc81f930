/*
 * Models a server reply that holds stored chat messages for orders, and turns each stored message
 * back into an IM SDK TIMMessage. Each UserMessageBean keeps its content as a JSON array of
 * elements. getText and getTIMMessage parse that array with Gson into ElemBean items, each a
 * MsgType name plus a MsgContentBean. getTIMMessage then builds one SDK element per recognised
 * type and fills fields that lack a public setter through ReflectionUtils.setField. Sound and
 * image elements are tied to local download directories by the element UUID.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.utils.ReflectionUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderImMsgList {

    private List<UserMessageBean> userMessage;

    public List<UserMessageBean> getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(List<UserMessageBean> userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * One stored message: an order id, the tuid and fuid user ids, a time string and the raw
     * content JSON. The fields are returned as given; the only processing happens in
     * getContentStr, getText and getTIMMessage.
     */
    public static class UserMessageBean {

        private String msgord;
        private String idorder;
        private String tuid;
        private String fuid;
        private String time;
        private String content;
        private String imIdentifier;
        public void setImIdentifier(String imIdentifier){
            this.imIdentifier = imIdentifier;
        }

        public String getMsgord() {
            return msgord;
        }

        public void setMsgord(String msgord) {
            this.msgord = msgord;
        }


        public String getIdorder() {
            return idorder;
        }

        public void setIdorder(String idorder) {
            this.idorder = idorder;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getFuid() {
            return fuid;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }
        /**
         * Puts the JSON empty array in place of null or empty content, so both parsers get an
         * empty list instead of a null result from Gson. The loops then give an empty string or a
         * message with no elements.
         */
        public String getContentStr() {
            if(TextUtils.isEmpty(content)){
                return "[]";
            }
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }

        /** The text of the content's text elements, as the server keeps it. */
        public String getText() {
            StringBuilder text = new StringBuilder();
            // Parses the whole array on every call and skips elements of any other MsgType, so
            // content holding only an image gives an empty string.
            List<ElemBean> list = GsonUtil.getGson().fromJson(getContentStr(), new TypeToken<List<ElemBean>>() {
            }.getType());
            for (ElemBean bean : list) {
                if ("TIMTextElem".equals(bean.getMsgType())) text.append(bean.getMsgContent().getText());
            }
            return text.toString();
        }

        /**
         * Rebuilds an SDK message from the stored content and adds elements in the same order as
         * the JSON array. The content is parsed afresh on each call, and types other than the five
         * handled cases are dropped without notice.
         */
        public TIMMessage getTIMMessage(){
            List<ElemBean> list = GsonUtil.getGson().fromJson(getContentStr(), new TypeToken<List<ElemBean>>() {
            }.getType());
            TIMMessage message = new TIMMessage();
            for (ElemBean bean:list) {
                String type = bean.getMsgType();
                ElemBean.MsgContentBean contentBean = bean.getMsgContent();
                // A switch on a String compares with equals, so MsgType must match the SDK class
                // name exactly, for example "TIMTextElem".
                switch (type) {
                    case "TIMTextElem":
                        TIMTextElem TIMTextElem = new TIMTextElem();
                        TIMTextElem.setText(contentBean.getText());
                        message.addElement(TIMTextElem);
                        break;
                    case "TIMImageElem":
                        TIMImageElem TIMImageElem=new TIMImageElem();
                        // Uses the list the new element already owns; each TIMImage built below is
                        // added to it, and the same list is then written back into imageList.
                        ArrayList<TIMImage> imageList=TIMImageElem.getImageList();
                        List<ImageInfoArrayBean> infoArrays=contentBean.getImageInfoArray();
                        // With no ImageInfoArray the image element is not added at all; with an
                        // empty array it is added with no images.
                        if(infoArrays!=null){
                            try{
                                for(ImageInfoArrayBean infoArray:infoArrays){
                                    TIMImage timImage=new TIMImage();
                                    TIMImageType imageType;
                                    // Type 1 maps to Original and 2 maps to Large; any other
                                    // value, including 0 from a missing key, becomes Thumb.
                                    if(infoArray.getType()==1){
                                        imageType=TIMImageType.Original;
                                    }else if(infoArray.getType()==2){
                                        imageType=TIMImageType.Large;
                                    }else{
                                        imageType=TIMImageType.Thumb;
                                    }
                                    // Field names are passed as strings and must match the SDK's
                                    // own field names. Every image of the element shares the
                                    // content's UUID, while size, width, height and URL come from
                                    // its own info entry.
                                    ReflectionUtils.setField(TIMImage.class,"type",timImage,imageType);
                                    ReflectionUtils.setField(TIMImage.class,"size",timImage,infoArray.getSize());
                                    ReflectionUtils.setField(TIMImage.class,"width",timImage,infoArray.getWidth());
                                    ReflectionUtils.setField(TIMImage.class,"height",timImage,infoArray.getHeight());
                                    ReflectionUtils.setField(TIMImage.class,"uuid",timImage,contentBean.getUUID());
                                    ReflectionUtils.setField(TIMImage.class,"url",timImage,infoArray.getURL());
                                    imageList.add(timImage);
                                }
                                String fileName = TUIKitConstants.IMAGE_DOWNLOAD_DIR + contentBean.getUUID();
                                ReflectionUtils.setField(TIMImageElem.class,"imageList",TIMImageElem,imageList);
                                ReflectionUtils.setField(TIMImageElem.class,"imageFormat",TIMImageElem,contentBean.getImageFormat());

                            }catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            message.addElement(TIMImageElem);
                        }
                        break;
                    case "TIMSoundElem":
                        TIMSoundElem TIMSoundElem=new TIMSoundElem();
                        try{
                            String url = TUIKitConstants.RECORD_DOWNLOAD_DIR +contentBean.getUUID();//音频的地址，判断音频是否存在
                            // The local path is set only when a file named after the UUID already
                            // exists in the record download directory; otherwise the element
                            // carries only the remote URL.
                            if (new File(url).exists()){
                                TIMSoundElem.setPath(url);
                            }
                            // The duration is taken from the Second key.
                            TIMSoundElem.setDuration(contentBean.getSecond());
                            ReflectionUtils.setField(TIMSoundElem.class,"dataSize",TIMSoundElem,contentBean.getSize());
                            ReflectionUtils.setField(TIMSoundElem.class,"downloadFlag",TIMSoundElem,2);
                            // The single Url is wrapped in a one-item list for the urls field.
                            ReflectionUtils.setField(TIMSoundElem.class,"urls",TIMSoundElem,Arrays.asList(contentBean.getUrl()));
                            ReflectionUtils.setField(TIMSoundElem.class,"uuid",TIMSoundElem,contentBean.getUUID());
                        }catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        message.addElement(TIMSoundElem);
                        break;
                    case "TIMFaceElem":
                        TIMFaceElem TIMFaceElem=new TIMFaceElem();
                        // getBytes uses the platform default charset to turn the Data string into
                        // the byte payload.
                        TIMFaceElem.setData(contentBean.getData().getBytes());
                        TIMFaceElem.setIndex(contentBean.getIndex());
                        message.addElement(TIMFaceElem);
                        break;
                    case "TIMCustomElem":
                        // The Ext bytes come from the enclosing message's idorder, not from the
                        // element's own Ext, so every custom element in one message carries the
                        // same order id.
                        TIMCustomElem TIMCustomElem =new TIMCustomElem();
                        TIMCustomElem.setExt(idorder.getBytes());//Ext将idorder设置到Ext里面
                        TIMCustomElem.setDesc(contentBean.getDesc());
                        TIMCustomElem.setData(contentBean.getData().getBytes());
                        message.addElement(TIMCustomElem);
                        break;
                }
            }
            return message;
        }

    }
    /**
     * Size and dimensions of one image variant plus its URL; Type selects the SDK image type in
     * getTIMMessage.
     */
    public static class ImageInfoArrayBean {
        private int Type;
        private long Height;
        private long Width;
        private long Size;
        private String  URL;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public long getHeight() {
            return Height;
        }

        public void setHeight(long height) {
            Height = height;
        }

        public long getWidth() {
            return Width;
        }

        public void setWidth(long width) {
            Width = width;
        }

        public long getSize() {
            return Size;
        }

        public void setSize(long size) {
            Size = size;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }

    /**
     * One element of the content array, with getters only: MsgType names the SDK element class and
     * MsgContent holds its fields.
     */
    public static class ElemBean {

        private String MsgType;
        private MsgContentBean MsgContent;

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public String getMsgType() {
            return MsgType;
        }

        /**
         * One class serves all element types, so fields that a given type does not use stay null
         * or zero.
         */
        public static class MsgContentBean {

            /**
             * Each annotated field accepts either the capitalised key or the lower-case alternate,
             * for example both "Text" and "text".
             */
            @SerializedName(alternate = {"text"}, value = "Text")
            private String Text;
            private int Download_Flag;

            @SerializedName(alternate = {"duration"}, value = "Duration")
            private long Duration;
            @SerializedName(alternate = {"index"}, value = "Index")
            private int Index;
            @SerializedName(alternate = {"path"}, value = "Path")
            private String Path;

            @SerializedName(alternate = {"ext"}, value = "Ext")
            private String Ext;
            @SerializedName(alternate = {"desc"}, value = "Desc")
            private String Desc;
            @SerializedName(alternate = {"data"},value="Data")
            private String Data;
            private String UUID;
            // Falls back to the last path segment of Url when no UUID is set
            public String getUUID(){
                // Example: with UUID empty and Url "a\/b\/abc.png", removing the backslashes gives
                // "a/b/abc.png" and the last segment is "abc.png". A Url made only of slashes
                // splits into an empty array and falls through to "".
                if(TextUtils.isEmpty(UUID)){
                    if(!TextUtils.isEmpty(Url)){
                        String s = Url.replace("\\", "");
                        final String[] split = s.split("/");
                        if(split.length>0){
                            return split[split.length-1];
                        }
                    }
                    // When both values are empty the result is the empty string, so callers build
                    // paths that end at the directory name itself.
                    return "";
                }
                return UUID;
            }
            public void setUUID(String UUID){
                this.UUID=UUID;
            }
            private int ImageFormat;
            public int getImageFormat() {
                return ImageFormat;
            }

            public void setImageFormat(int ImageFormat) {
                this.ImageFormat = ImageFormat;
            }

            private List<ImageInfoArrayBean> ImageInfoArray;

            public List<ImageInfoArrayBean> getImageInfoArray() {
                return ImageInfoArray;
            }

            public void setImageInfoArray(List<ImageInfoArrayBean> ImageInfoArray) {
                this.ImageInfoArray = ImageInfoArray;
            }

            public long getDuration() {
                return Duration;
            }

            public int getIndex() {
                return Index;
            }
            public String getPath() {
                return Path;
            }

            public String getExt() {
                return Ext;
            }

            public String getDesc() {
                return Desc;
            }

            public String getData() {
                return Data;
            }


            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public int getDownload_Flag() {
                return Download_Flag;
            }

            public void setDownload_Flag(int Download_Flag) {
                this.Download_Flag = Download_Flag;
            }

            /**
             * Second is the sound length passed to setDuration, and Size is the byte count stored
             * in dataSize.
             */
            private long Second;
            private long Size;
            private String Url;

            public long getSecond() {
                return Second;
            }

            public void setSecond(long Second) {
                this.Second = Second;
            }

            public long getSize() {
                return Size;
            }

            public void setSize(long Size) {
                this.Size = Size;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
