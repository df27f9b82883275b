/*
 * Models a detailed diary response: DataBean holds an accessToken, a list of OpusDiarysBean
 * entries, and one top-level userInfo, opusInfo and opusDiary whose types are borrowed from
 * OpusDiarysBean, so the top-level trio and each list entry share exactly the same shape. An
 * OpusDiaryBean carries a list of SceneBean, and each scene nests image, bgm, bgp, record and a
 * list of TemplatesBean with float geometry, an int angle and a DataBeanX. Every class is a
 * static, Serializable holder whose getters return what the setters stored, with Java defaults (0,
 * 0f, null) until set, so readers walking deep paths must null-check each level.
 */
package com.kx.android.repository.bean.diary;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class DiaryDetailBean extends BaseResult {
    /**
     * Null until setData runs, so getData().getOpusDiarys() throws NullPointerException on an
     * unset bean; check it, and the inherited code, first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a plain String and serialized along with the rest of DataBean, so any copy made
         * through Java serialization carries it too.
         */
        private String accessToken;
        /**
         * May be null or empty; the setter stores the given list itself, so the bean and the
         * caller share one list and edits on either side show in both.
         */
        private List<OpusDiarysBean> opusDiarys;
        /**
         * Typed with OpusDiarysBean's nested class, so an entry's user can be assigned here
         * directly, e.g. setUserInfo(getOpusDiarys().get(0).getUserInfo()), sharing that one
         * object rather than copying it.
         */
        private OpusDiarysBean.UserInfoBean userInfo;
        /**
         * The same OpusInfoBean type each list entry uses; nothing here keeps it in step with any
         * entry, so the two can differ.
         */
        private OpusDiarysBean.OpusInfoBean opusInfo;
        /**
         * Same type as each entry's opusDiary, so a method taking OpusDiarysBean.OpusDiaryBean
         * accepts either; it is null when left unset.
         */
        private OpusDiarysBean.OpusDiaryBean opusDiary;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public List<OpusDiarysBean> getOpusDiarys() {
            return opusDiarys;
        }

        public void setOpusDiarys(List<OpusDiarysBean> opusDiarys) {
            this.opusDiarys = opusDiarys;
        }

        public OpusDiarysBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(OpusDiarysBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public OpusDiarysBean.OpusInfoBean getOpusInfo() {
            return opusInfo;
        }

        public void setOpusInfo(OpusDiarysBean.OpusInfoBean opusInfo) {
            this.opusInfo = opusInfo;
        }

        public OpusDiarysBean.OpusDiaryBean getOpusDiary() {
            return opusDiary;
        }

        public void setOpusDiary(OpusDiarysBean.OpusDiaryBean opusDiary) {
            this.opusDiary = opusDiary;
        }

        /**
         * One list entry; the top-level DataBean fields reuse its nested types, so renaming or
         * moving a nested class here also changes DataBean's field types.
         */
        public static class OpusDiarysBean implements Serializable {
            private UserInfoBean userInfo;
            private OpusInfoBean opusInfo;
            private OpusDiaryBean opusDiary;
            private String url;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public OpusInfoBean getOpusInfo() {
                return opusInfo;
            }

            public void setOpusInfo(OpusInfoBean opusInfo) {
                this.opusInfo = opusInfo;
            }

            public OpusDiaryBean getOpusDiary() {
                return opusDiary;
            }

            public void setOpusDiary(OpusDiaryBean opusDiary) {
                this.opusDiary = opusDiary;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Separate from the UserInfoBean classes in DiaryColumnBean and ColumnList despite
             * matching fields, so objects can't be passed between them without copying each field.
             */
            public static class UserInfoBean implements Serializable {
                private int id;
                private String name;
                /**
                 * This IconBean is its own class, distinct from OpusDiaryBean.IconBean below even
                 * though both store one String.
                 */
                private IconBean icon;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                public static class IconBean implements Serializable {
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
             * Carries ten fields, none validated by the setters: ints read 0 and Strings null
             * until set.
             */
            public static class OpusInfoBean implements Serializable {
                /**
                 * Named seq here, while DiaryColumnBean and ColumnList name their int opusSeq, so
                 * code copying between these beans must map the names by hand.
                 */
                private int seq;
                private int opusType;
                private int opusProperty;
                private String opusTitle;
                /**
                 * status is an int with a separate statusString; nothing in this class derives one
                 * from the other, so each must be set on its own.
                 */
                private int status;
                private String statusString;
                /**
                 * isFollow and isLike are ints, not booleans, so they read 0 when unset and hold
                 * any int value the setter receives.
                 */
                private int isFollow;
                private int isLike;
                /**
                 * Plain ints with no bounds checks: the setters accept negatives, and adding one
                 * to 2147483647 wraps to -2147483648.
                 */
                private int likeCount;
                private int sharedCount;

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public int getOpusType() {
                    return opusType;
                }

                public void setOpusType(int opusType) {
                    this.opusType = opusType;
                }

                public int getOpusProperty() {
                    return opusProperty;
                }

                public void setOpusProperty(int opusProperty) {
                    this.opusProperty = opusProperty;
                }

                public String getOpusTitle() {
                    return opusTitle;
                }

                public void setOpusTitle(String opusTitle) {
                    this.opusTitle = opusTitle;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getStatusString() {
                    return statusString;
                }

                public void setStatusString(String statusString) {
                    this.statusString = statusString;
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

                public int getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public int getSharedCount() {
                    return sharedCount;
                }

                public void setSharedCount(int sharedCount) {
                    this.sharedCount = sharedCount;
                }
            }

            /**
             * Shared by every list entry and the top-level opusDiary; adding or changing a field
             * here changes both shapes at once.
             */
            public static class OpusDiaryBean implements Serializable {
                private int id;
                /**
                 * A long, so values past the int maximum of 2147483647, e.g. 3000000000, fit;
                 * unset it reads 0.
                 */
                private long date;
                private String mood;
                private String weather;
                /**
                 * bgc and property are bare ints with no range checks in their setters; both read
                 * 0 when never set.
                 */
                private int bgc;
                private int property;
                private IconBean icon;
                /**
                 * May be null or empty; each SceneBean bundles its own image, bgm, bgp, record and
                 * templates, and the list keeps whatever order the setter was given.
                 */
                private List<SceneBean> scene;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public long getDate() {
                    return date;
                }

                public void setDate(long date) {
                    this.date = date;
                }

                public String getMood() {
                    return mood;
                }

                public void setMood(String mood) {
                    this.mood = mood;
                }

                public String getWeather() {
                    return weather;
                }

                public void setWeather(String weather) {
                    this.weather = weather;
                }

                public int getBgc() {
                    return bgc;
                }

                public void setBgc(int bgc) {
                    this.bgc = bgc;
                }

                public int getProperty() {
                    return property;
                }

                public void setProperty(int property) {
                    this.property = property;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                public List<SceneBean> getScene() {
                    return scene;
                }

                public void setScene(List<SceneBean> scene) {
                    this.scene = scene;
                }

                /**
                 * Same one-String shape as UserInfoBean.IconBean but a different class, so the two
                 * aren't interchangeable.
                 */
                public static class IconBean implements Serializable {
                    private String f;

                    public String getF() {
                        return f;
                    }

                    public void setF(String f) {
                        this.f = f;
                    }
                }

                /**
                 * image, bgm, bgp and record each have their own nested class even where only one
                 * String is stored, so an object of one can't be assigned to another's field.
                 */
                public static class SceneBean implements Serializable {
                    private ImageBean image;
                    private BgmBean bgm;
                    private BgpBean bgp;
                    private RecordBean record;
                    /**
                     * May be null or empty; each TemplatesBean carries its own float geometry, int
                     * angle and DataBeanX.
                     */
                    private List<TemplatesBean> templates;

                    public ImageBean getImage() {
                        return image;
                    }

                    public void setImage(ImageBean image) {
                        this.image = image;
                    }

                    public BgmBean getBgm() {
                        return bgm;
                    }

                    public void setBgm(BgmBean bgm) {
                        this.bgm = bgm;
                    }

                    public BgpBean getBgp() {
                        return bgp;
                    }

                    public void setBgp(BgpBean bgp) {
                        this.bgp = bgp;
                    }

                    public RecordBean getRecord() {
                        return record;
                    }

                    public void setRecord(RecordBean record) {
                        this.record = record;
                    }

                    public List<TemplatesBean> getTemplates() {
                        return templates;
                    }

                    public void setTemplates(List<TemplatesBean> templates) {
                        this.templates = templates;
                    }

                    public static class ImageBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    public static class BgmBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    public static class BgpBean implements Serializable {
                        private String f;
                        /**
                         * BgpBean.OriginalBean is a separate class from
                         * TemplatesBean.DataBeanX.OriginalBean further down, though both store one
                         * String, so moving a value between them takes a new object.
                         */
                        private OriginalBean original;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }

                        public OriginalBean getOriginal() {
                            return original;
                        }

                        public void setOriginal(OriginalBean original) {
                            this.original = original;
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
                    }

                    public static class RecordBean implements Serializable {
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

                    public static class TemplatesBean implements Serializable {
                        /**
                         * An int id only; nothing in this class resolves or checks it, and an
                         * unset value reads 0.
                         */
                        private int materialId;
                        private float x;
                        private float y;
                        /**
                         * width and height are floats, exact only to about seven significant
                         * digits, e.g. 123456.78f is stored as 123456.78125.
                         */
                        private float width;
                        private float height;
                        /**
                         * An int, so only whole values fit; a fractional value such as 12.5 needs
                         * an explicit cast or rounding before setAngle.
                         */
                        private int angle;
                        /**
                         * DataBeanX is this file's own class; DiaryHomeBean declares an unrelated
                         * DataBeanX, so importing one means writing the other out in full.
                         */
                        private DataBeanX data;

                        public int getMaterialId() {
                            return materialId;
                        }

                        public void setMaterialId(int materialId) {
                            this.materialId = materialId;
                        }

                        public float getX() {
                            return x;
                        }

                        public void setX(float x) {
                            this.x = x;
                        }

                        public float getY() {
                            return y;
                        }

                        public void setY(float y) {
                            this.y = y;
                        }

                        public float getWidth() {
                            return width;
                        }

                        public void setWidth(float width) {
                            this.width = width;
                        }

                        public float getHeight() {
                            return height;
                        }

                        public void setHeight(float height) {
                            this.height = height;
                        }

                        public int getAngle() {
                            return angle;
                        }

                        public void setAngle(int angle) {
                            this.angle = angle;
                        }

                        public DataBeanX getData() {
                            return data;
                        }

                        public void setData(DataBeanX data) {
                            this.data = data;
                        }

                        /**
                         * Like BgpBean it pairs a String with an OriginalBean, yet neither extends
                         * the other, so no single type covers both.
                         */
                        public static class DataBeanX implements Serializable {
                            private String f;
                            /**
                             * Null until set, so getData().getOriginal().getF() on a template
                             * lacking it throws NullPointerException.
                             */
                            private OriginalBean original;

                            public String getF() {
                                return f;
                            }

                            public void setF(String f) {
                                this.f = f;
                            }

                            public OriginalBean getOriginal() {
                                return original;
                            }

                            public void setOriginal(OriginalBean original) {
                                this.original = original;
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
                        }
                    }
                }
            }
        }
    }
}
