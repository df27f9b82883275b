/*
 * Holds the details of a single work. A DataBean wraps one OpusDetailsBean, which pairs a url with
 * the work's data and its series info. The work data nests image holders for an original and a
 * small variant, and a media holder with separate audio and video parts. Every level is a plain
 * holder; no getter computes, defaults or validates anything, so any nested object may be null.
 * All nested classes are static and Serializable, and none declares a serialVersionUID, so the JVM
 * derives one from each class's fields.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class OpusDetails extends BaseResult {
    /**
     * Null until set, as is each nested object below, so reading down to opusData needs a null
     * check at every level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private OpusDetailsBean opusDetails;

        public OpusDetailsBean getOpusDetails() {
            return opusDetails;
        }

        public void setOpusDetails(OpusDetailsBean opusDetails) {
            this.opusDetails = opusDetails;
        }

        /**
         * Three independent parts. Nothing checks that url and opusData describe the same work.
         */
        public static class OpusDetailsBean implements Serializable {
            private String url;
            private OpusDataBean opusData;
            private SeriesInfoBean seriesInfo;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public OpusDataBean getOpusData() {
                return opusData;
            }

            public void setOpusData(OpusDataBean opusData) {
                this.opusData = opusData;
            }

            public SeriesInfoBean getSeriesInfo() {
                return seriesInfo;
            }

            public void setSeriesInfo(SeriesInfoBean seriesInfo) {
                this.seriesInfo = seriesInfo;
            }

            /**
             * isFollow, isLike and isCollection are plain ints rather than booleans, so callers
             * compare numeric values. Each defaults to 0 when unset.
             */
            public static class OpusDataBean implements Serializable {
                /**
                 * Named seq here, while list entries elsewhere in this package use opusSeq; no
                 * code links the two.
                 */
                private int seq;
                private String title;
                private String intro;
                private int opusType;
                private int status;
                private int userId;
                private int isFollow;
                private int isLike;
                private int isCollection;
                private int hotCount;
                /**
                 * An int, unrelated to ImagesBean's original field, which holds an OriginalBean.
                 * getOriginal therefore returns a different type depending on which class it is
                 * called on.
                 */
                private int original;
                private ImagesBean images;
                private MediaBean media;

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public int getOpusType() {
                    return opusType;
                }

                public void setOpusType(int opusType) {
                    this.opusType = opusType;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }

                public int getIsLike() {
                    return isLike;
                }

                public void setIsLike(int isLike) {
                    this.isLike = isLike;
                }

                public int getIsCollection() {
                    return isCollection;
                }

                public void setIsCollection(int isCollection) {
                    this.isCollection = isCollection;
                }

                public int getHotCount() {
                    return hotCount;
                }

                public void setHotCount(int hotCount) {
                    this.hotCount = hotCount;
                }

                public int getOriginal() {
                    return original;
                }

                public void setOriginal(int original) {
                    this.original = original;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public void setImages(ImagesBean images) {
                    this.images = images;
                }

                public MediaBean getMedia() {
                    return media;
                }

                public void setMedia(MediaBean media) {
                    this.media = media;
                }

                /**
                 * Holds two image variants as separate single-field classes. OriginalBean and
                 * SmallBean have the same shape but are distinct types, so one cannot be assigned
                 * where the other is expected.
                 */
                public static class ImagesBean implements Serializable {
                    private OriginalBean original;
                    private SmallBean small;

                    public OriginalBean getOriginal() {
                        return original;
                    }

                    public void setOriginal(OriginalBean original) {
                        this.original = original;
                    }

                    public SmallBean getSmall() {
                        return small;
                    }

                    public void setSmall(SmallBean small) {
                        this.small = small;
                    }

                    public static class OriginalBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    public static class SmallBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }
                }

                /**
                 * Audio and video are separate fields, so a work may have either, both or neither
                 * set; nothing here requires one of them.
                 */
                public static class MediaBean implements Serializable {
                    private AudioBean audio;
                    private VideoBean video;

                    public AudioBean getAudio() {
                        return audio;
                    }

                    public void setAudio(AudioBean audio) {
                        this.audio = audio;
                    }

                    public VideoBean getVideo() {
                        return video;
                    }

                    public void setVideo(VideoBean video) {
                        this.video = video;
                    }

                    /**
                     * Has the same shape as CommentBean's AudioBean and as VideoBean below, but
                     * each is its own type. Values must be copied field by field between them.
                     */
                    public static class AudioBean implements Serializable {
                        private String f;
                        private int d;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }

                        public int getD() {
                            return d;
                        }

                        public void setD(int d) {
                            this.d = d;
                        }
                    }

                    /**
                     * If a video part is set without its fields, f stays null and d stays 0.
                     */
                    public static class VideoBean implements Serializable {
                        private String f;
                        private int d;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }

                        public int getD() {
                            return d;
                        }

                        public void setD(int d) {
                            this.d = d;
                        }
                    }
                }
            }

            /**
             * Carries only a series name, which is null until set, and nothing else about the
             * series.
             */
            public static class SeriesInfoBean implements Serializable {
                private String seriesName;

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }
            }
        }
    }
}
