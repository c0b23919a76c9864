package com.brareto.education.bean;

import java.util.List;

/**
 * Audio episodes shown by AudioDialogView.
 */
public class PlayAudioBean {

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

            private AudiosBean audios;

            public AudiosBean getAudios() {
                return audios;
            }

            public static class AudiosBean {

                private List<AudioinfoBean> audioinfo;

                public List<AudioinfoBean> getAudioinfo() {
                    return audioinfo;
                }

                public static class AudioinfoBean {

                    private String title;
                    private String is_free;

                    public String getTitle() {
                        return title;
                    }

                    public String getIs_free() {
                        return is_free;
                    }
                }
            }
        }
    }
}
