/*
 * Nests a lesson's videos four levels deep: data.content lists sections, each section's videos
 * object carries totals plus the videoinfo list, and each VideoinfoBean is one video. No code or
 * msg envelope is mapped. Every level can be null when its key is missing, so reaching a single
 * video needs a check at each step.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * A lesson's videos from LessonLoadMoreInfoApi, read by Fragment_Courseselection.
 */
public class PlayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String name;
            /**
             * isBuyLessonFlag sits on the section, while is_free sits on each video; they are
             * separate ints and neither is derived from the other.
             */
            private int isBuyLessonFlag;
            private VideosBean videos;

            public String getName() {
                return name;
            }

            public int getIsBuyLessonFlag() {
                return isBuyLessonFlag;
            }

            public VideosBean getVideos() {
                return videos;
            }

            public static class VideosBean {

                private String videoAllTime;
                /**
                 * videoSize is taken as sent rather than counted from videoinfo, and videoAllTime
                 * is text rather than a sum of the durations.
                 */
                private int videoSize;
                private List<VideoinfoBean> videoinfo;

                public String getVideoAllTime() {
                    return videoAllTime;
                }

                public int getVideoSize() {
                    return videoSize;
                }

                public List<VideoinfoBean> getVideoinfo() {
                    return videoinfo;
                }

                public static class VideoinfoBean {

                    private int id;
                    private String video_id;
                    private String title;
                    private String coverurl;
                    /**
                     * A double, so fractional durations survive; no unit conversion happens here.
                     */
                    private double duration;
                    private int is_free;

                    public int getId() {
                        return id;
                    }

                    public String getVideo_id() {
                        return video_id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getCoverurl() {
                        return coverurl;
                    }

                    public double getDuration() {
                        return duration;
                    }

                    public int getIs_free() {
                        return is_free;
                    }
                }
            }
        }
    }
}
