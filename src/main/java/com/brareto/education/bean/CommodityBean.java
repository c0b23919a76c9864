/*
 * Plain holder for a response with a message, a numeric code and two item lists, one of lessons
 * and one of books. The two nested item classes have the same fields and accessors, so code
 * written for one list can be mirrored for the other. Many fields are typed Object, so whatever
 * was stored, whether a string, a number or null, comes back unchanged and the caller must check
 * its type before casting. Nothing is computed or checked here; every getter returns its field as
 * it stands.
 */
package com.brareto.education.bean;

import java.util.List;

public class CommodityBean {

    /**
     * Null until set.
     */
    private String msg;
    /**
     * Defaults to 0 when never set.
     */
    private int code;
    /**
     * The getter hands back this same list, so changes made through it show up in this object; the
     * list stays null until it is set.
     */
    private List<LessonListBean> lessonList;
    /**
     * Same rules as lessonList: null until set, and shared by reference with whoever calls the
     * getter.
     */
    private List<BookListBean> bookList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * One lesson entry; every field has a plain getter and setter with no conversion.
     */
    public static class LessonListBean {

        /**
         * Object-typed fields keep any value exactly as it was set, so a caller reading amount or
         * isFree must test its runtime type first.
         */
        private Object commodityTypeId;
        private Object amount;
        private Object isShow;
        private Object introduce;
        /**
         * Defaults to 0 when never set.
         */
        private int populationValue;
        private int id;
        /**
         * int, so it reads 0 rather than null when never set.
         */
        private int catalogueNum;
        private String title;
        private Object subtitle;
        private String imgUrl;
        /**
         * A String, unlike the int id above, so the two identifiers cannot be compared directly.
         */
        private String commodityId;
        /**
         * Kept as an int rather than a boolean, so any integer can be stored; it reads 0 when
         * never set.
         */
        private int isVip;
        private Object comment;
        private Object isFree;
        private Object createTime;
        private Object commentSum;
        private Object detailsImgUrl;
        private Object commodityName;
        private Object type;
        private Object typeName;
        private Object count;
        /**
         * Same int flag style as isVip, also 0 by default.
         */
        private int isActivity;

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

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getCommodityTypeId() {
            return commodityTypeId;
        }

        public void setCommodityTypeId(Object commodityTypeId) {
            this.commodityTypeId = commodityTypeId;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public Object getIsShow() {
            return isShow;
        }

        public void setIsShow(Object isShow) {
            this.isShow = isShow;
        }

        public Object getIntroduce() {
            return introduce;
        }

        public void setIntroduce(Object introduce) {
            this.introduce = introduce;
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

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public Object getIsFree() {
            return isFree;
        }

        public void setIsFree(Object isFree) {
            this.isFree = isFree;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCommentSum() {
            return commentSum;
        }

        public void setCommentSum(Object commentSum) {
            this.commentSum = commentSum;
        }

        public Object getDetailsImgUrl() {
            return detailsImgUrl;
        }

        public void setDetailsImgUrl(Object detailsImgUrl) {
            this.detailsImgUrl = detailsImgUrl;
        }

        public Object getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(Object commodityName) {
            this.commodityName = commodityName;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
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
    }

    /**
     * Same fields and accessors as LessonListBean but a separate type, so an edit to one class
     * does not carry over to the other.
     */
    public static class BookListBean {

        /**
         * As in LessonListBean, Object fields return whatever was stored and need a type check
         * before casting.
         */
        private Object commodityTypeId;
        private Object amount;
        private Object isShow;
        private Object introduce;
        private int populationValue;
        /**
         * An int, defaulting to 0 when never set.
         */
        private int id;
        private int catalogueNum;
        private String title;
        private Object subtitle;
        private String imgUrl;
        /**
         * A String, unlike the int id, so the two are not interchangeable.
         */
        private String commodityId;
        /**
         * An int flag, 0 when never set, that can hold any integer.
         */
        private int isVip;
        private Object comment;
        private Object isFree;
        private Object createTime;
        private Object commentSum;
        private Object detailsImgUrl;
        private Object commodityName;
        private Object type;
        private Object typeName;
        private Object count;
        /**
         * Same int style as isVip, 0 by default.
         */
        private int isActivity;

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

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getCommodityTypeId() {
            return commodityTypeId;
        }

        public void setCommodityTypeId(Object commodityTypeId) {
            this.commodityTypeId = commodityTypeId;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public Object getIsShow() {
            return isShow;
        }

        public void setIsShow(Object isShow) {
            this.isShow = isShow;
        }

        public Object getIntroduce() {
            return introduce;
        }

        public void setIntroduce(Object introduce) {
            this.introduce = introduce;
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

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public Object getIsFree() {
            return isFree;
        }

        public void setIsFree(Object isFree) {
            this.isFree = isFree;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCommentSum() {
            return commentSum;
        }

        public void setCommentSum(Object commentSum) {
            this.commentSum = commentSum;
        }

        public Object getDetailsImgUrl() {
            return detailsImgUrl;
        }

        public void setDetailsImgUrl(Object detailsImgUrl) {
            this.detailsImgUrl = detailsImgUrl;
        }

        public Object getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(Object commodityName) {
            this.commodityName = commodityName;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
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
    }
}
