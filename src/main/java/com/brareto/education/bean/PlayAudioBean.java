/*
 * Only the innermost AudioinfoBean has fields; the four outer classes just form its path. is_free
 * is a String here, while PlayBean's VideoinfoBean holds is_free as an int, so the two aren't
 * interchangeable.
 */
package com.brareto.education.bean;

/**
 * Audio episodes shown by AudioDialogView. No response is parsed into it.
 */
public class PlayAudioBean {

    public static class DataBean {

        public static class ContentBean {

            public static class AudiosBean {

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
