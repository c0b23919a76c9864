/*
 * Holds one response: a message and code, two amounts, and a CommodityBean that carries an item's
 * details, its list of audio/video entries and its list of pictures. The outer class has only
 * getters and setters. CommodityBean and its two nested item types implement Parcelable, so the
 * commodity part can be written into a Parcel and rebuilt from it, nested lists included. Each
 * Parcelable pairs writeToParcel with a protected Parcel constructor that reads the same fields in
 * the same order, and its CREATOR calls that constructor. Changing the fields or their order on
 * one side of a pair without the other misreads every later value.
 */
package com.brareto.education.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the commodity part can be parcelled; msg, code, memberDiscount and differAmount live on
 * this wrapper, which does not implement Parcelable.
 */
public class VideoListBean {

    private String msg;
    private int code;

    /**
     * Null until setCommodity is called; no code here creates it.
     */
    private CommodityBean commodity;

    /**
     * Both amounts default to 0.0 when never set, so a zero cannot be told apart from an absent
     * value.
     */
    private double memberDiscount;
    private double differAmount;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CommodityBean getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityBean commodity) {
        this.commodity = commodity;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public double getDifferAmount() {
        return differAmount;
    }

    public void setDifferAmount(double differAmount) {
        this.differAmount = differAmount;
    }

    /**
     * Its parcel layout is fixed by writeToParcel below: 15 scalar fields, then the audio/video
     * list, then the picture list.
     */
    public static class CommodityBean implements Parcelable {

        private int id;
        private String commodityId;
        private String title;
        private String imgUrl;
        private String introduce;
        private String subtitle;
        private int populationValue;
        private int catalogueNum;
        private int comment;
        private int isVip;
        private int isActivity;
        private double amount;
        private double price;
        private int userIsVip;
        private int userIsBuy;
        /**
         * Parcelled with writeTypedList, so each element goes through
         * AudioVideoListBean.writeToParcel; a null list comes back as null and an empty one as an
         * empty ArrayList.
         */
        private List<AudioVideoListBean> audioVideoList;
        /**
         * Parcelled the same way through PicListBean.writeToParcel.
         */
        private List<PicListBean> picList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getPopulationValue() {
            return populationValue;
        }

        public void setPopulationValue(int populationValue) {
            this.populationValue = populationValue;
        }

        public int getCatalogueNum() {
            return catalogueNum;
        }

        public void setCatalogueNum(int catalogueNum) {
            this.catalogueNum = catalogueNum;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(int isActivity) {
            this.isActivity = isActivity;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getUserIsVip() {
            return userIsVip;
        }

        public void setUserIsVip(int userIsVip) {
            this.userIsVip = userIsVip;
        }

        public int getUserIsBuy() {
            return userIsBuy;
        }

        public void setUserIsBuy(int userIsBuy) {
            this.userIsBuy = userIsBuy;
        }

        public List<AudioVideoListBean> getAudioVideoList() {
            return audioVideoList;
        }

        public void setAudioVideoList(List<AudioVideoListBean> audioVideoList) {
            this.audioVideoList = audioVideoList;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * Its parcel order is avId, audioVideoTitle, isFree, audioVideoId, coverUrl, duration,
         * studyRadio, which differs from the order the fields are declared in; only the write and
         * read order matter.
         */
        public static class AudioVideoListBean implements Parcelable {
            /**
             * The Parcelable contract needs this public static field named CREATOR;
             * CommodityBean's Parcel constructor hands it to createTypedArrayList to rebuild each
             * list element.
             */
            public static final Creator<AudioVideoListBean> CREATOR = new Creator<AudioVideoListBean>() {
                @Override
                public AudioVideoListBean createFromParcel(Parcel in) {
                    return new AudioVideoListBean(in);
                }

                @Override
                public AudioVideoListBean[] newArray(int size) {
                    return new AudioVideoListBean[size];
                }
            };

            private String audioVideoTitle;
            private String coverUrl;
            private double duration;
            private String audioVideoId;
            private int avId;

            /**
             * Needed alongside the Parcel constructor, because declaring that one removes the
             * implicit no-argument constructor.
             */
            public AudioVideoListBean() {
            }

            // isSelect is not parcelled
            protected AudioVideoListBean(Parcel in) {
                // Reads in exactly the order writeToParcel writes, with readInt, readString and
                // readDouble per type; swapping any two reads shifts every later field.
                avId = in.readInt();
                audioVideoTitle = in.readString();
                isFree = in.readInt();
                audioVideoId = in.readString();
                coverUrl = in.readString();
                duration = in.readDouble();
                // Last value in the parcel, so a rebuilt entry has isSelect 0 whatever it held
                // before parcelling.
                studyRadio = in.readInt();
            }

            public String getAudioVideoTitle() {
                return audioVideoTitle;
            }

            public void setAudioVideoTitle(String audioVideoTitle) {
                this.audioVideoTitle = audioVideoTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public double getDuration() {
                return duration;
            }

            public void setDuration(double duration) {
                this.duration = duration;
            }

            public String getAudioVideoId() {
                return audioVideoId;
            }

            public void setAudioVideoId(String audioVideoId) {
                this.audioVideoId = audioVideoId;
            }

            public int getAvId() {
                return avId;
            }

            public void setAvId(int avId) {
                this.avId = avId;
            }

            /**
             * Declared among the accessors but parcelled third, right after audioVideoTitle.
             */
            private int isFree;

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            /**
             * Parcelled last, as an int.
             */
            private int studyRadio;

            public int getStudyRadio() {
                return studyRadio;
            }

            public void setStudyRadio(int studyRadio) {
                this.studyRadio = studyRadio;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the read order of the Parcel constructor; a new field must
                // go into both at the same position.
                dest.writeInt(avId);
                dest.writeString(audioVideoTitle);
                dest.writeInt(isFree);
                dest.writeString(audioVideoId);
                dest.writeString(coverUrl);
                dest.writeDouble(duration);
                dest.writeInt(studyRadio);
            }

            @Override
            public int describeContents() {
                // 0 means the flattened object holds no file descriptors.
                return 0;
            }

            private int isSelect;

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the 15 scalar fields first, then the two lists; the Parcel constructor below
            // relies on this exact sequence.
            dest.writeInt(id);
            dest.writeString(commodityId);
            dest.writeString(title);
            dest.writeString(imgUrl);
            dest.writeString(introduce);
            dest.writeString(subtitle);
            dest.writeInt(populationValue);
            dest.writeInt(catalogueNum);
            dest.writeInt(comment);
            dest.writeInt(isVip);
            dest.writeInt(isActivity);
            // amount and price go out as doubles and must be read back with readDouble, not
            // readInt.
            dest.writeDouble(amount);
            dest.writeDouble(price);
            dest.writeInt(userIsVip);
            dest.writeInt(userIsBuy);
            // Each list is written as a length (or -1 for null) followed by the output of each
            // element's own writeToParcel.
            dest.writeTypedList(audioVideoList);
            dest.writeTypedList(picList);
        }

        /**
         * Kept because the Parcel constructor below suppresses the implicit no-argument one.
         */
        public CommodityBean() {

        }

        /**
         * Mirror of writeToParcel; for example, the tenth value read is isVip because isVip is the
         * tenth value written.
         */
        protected CommodityBean(Parcel in) {
            id = in.readInt();
            commodityId = in.readString();
            title = in.readString();
            imgUrl = in.readString();
            introduce = in.readString();
            subtitle = in.readString();
            populationValue = in.readInt();
            catalogueNum = in.readInt();
            comment = in.readInt();
            isVip = in.readInt();
            isActivity = in.readInt();
            amount = in.readDouble();
            price = in.readDouble();
            userIsVip = in.readInt();
            userIsBuy = in.readInt();
            // The lists are rebuilt as new ArrayLists through each nested CREATOR and must be read
            // after all scalars, matching the write order.
            audioVideoList = in.createTypedArrayList(AudioVideoListBean.CREATOR);
            picList = in.createTypedArrayList(PicListBean.CREATOR);
        }

        /**
         * The framework calls createFromParcel when it unparcels a CommodityBean; newArray
         * supplies typed arrays when an array of them is unparcelled.
         */
        public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
            @Override
            public CommodityBean createFromParcel(Parcel in) {
                return new CommodityBean(in);
            }

            @Override
            public CommodityBean[] newArray(int size) {
                return new CommodityBean[size];
            }
        };

        /**
         * Parcels id, commodityId, ossUrl and fileName in that order and reads them back the same
         * way.
         */
        public static class PicListBean implements Parcelable {
            public static final Creator<PicListBean> CREATOR = new Creator<PicListBean>() {
                @Override
                public PicListBean createFromParcel(Parcel in) {
                    return new PicListBean(in);
                }

                @Override
                public PicListBean[] newArray(int size) {
                    return new PicListBean[size];
                }
            };

            private int id;
            private String commodityId;
            private String ossUrl;
            private String fileName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must match the PicListBean(Parcel) constructor below.
                dest.writeInt(id);
                dest.writeString(commodityId);
                dest.writeString(ossUrl);
                dest.writeString(fileName);
            }

            /**
             * Needed because the Parcel constructor removes the implicit default one.
             */
            public PicListBean() {
            }

            protected PicListBean(Parcel in) {
                id = in.readInt();
                commodityId = in.readString();
                ossUrl = in.readString();
                fileName = in.readString();
            }
        }
    }
}
