/*
 * Plain data holders describing one work in nested form, with state held only in fields and no
 * logic beyond getters and setters. A ComicDetails carries one DataBean, which holds a string and
 * two parallel detail branches; each branch pairs the shared OpusInfoBean and UserInfoBean types
 * with its own content object. A few fields start out pre-created, so some getter chains on a new
 * object are safe while others return null. Setters store the given reference as is, with no copy,
 * check or validation.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to whatever BaseResult supplies; data starts null, so callers must
 * check getData() before walking down the tree.
 */
public class ComicDetails extends BaseResult {
    /**
     * Null until setData is called; nothing here creates a default DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without a ComicDetails instance;
     * its three fields all start null.
     */
    public static class DataBean implements Serializable {
        private String accessToken;
        /**
         * One of two sibling branches; nothing here requires either to be present, and both may be
         * set at once.
         */
        private OpusPBDetailsBean opusPBDetails;
        /**
         * Second branch, built from the same OpusInfoBean and UserInfoBean types as the first plus
         * its own OpusPBShowBean.
         */
        private OpusPBShowDetailsBean opusPBShowDetails;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public OpusPBDetailsBean getOpusPBDetails() {
            return opusPBDetails;
        }

        public void setOpusPBDetails(OpusPBDetailsBean opusPBDetails) {
            this.opusPBDetails = opusPBDetails;
        }

        public OpusPBShowDetailsBean getOpusPBShowDetails() {
            return opusPBShowDetails;
        }

        public void setOpusPBShowDetails(OpusPBShowDetailsBean opusPBShowDetails) {
            this.opusPBShowDetails = opusPBShowDetails;
        }

        /**
         * Shared by both detail branches, so a field added here shows up in both. Every numeric
         * field is an int that defaults to 0 when never set.
         */
        public static class OpusInfoBean implements Serializable {
            private int seq;
            private int opusId;
            private String opusTitle;
            private String opusIntro;
            private int opusType;
            private int opusProperty;
            private int userId;
            private int original;
            /**
             * These three flags are kept as int, not boolean; the setters accept any int value, so
             * code reading them must decide which values count as set.
             */
            private int isLike;
            private int isFollow;
            private int isCollection;
            /**
             * Kept as an unparsed String; no format is enforced here.
             */
            private String time;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getOpusId() {
                return opusId;
            }

            public void setOpusId(int opusId) {
                this.opusId = opusId;
            }

            public String getOpusTitle() {
                return opusTitle;
            }

            public void setOpusTitle(String opusTitle) {
                this.opusTitle = opusTitle;
            }

            public String getOpusIntro() {
                return opusIntro;
            }

            public void setOpusIntro(String opusIntro) {
                this.opusIntro = opusIntro;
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

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getOriginal() {
                return original;
            }

            public void setOriginal(int original) {
                this.original = original;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Shared by both detail branches; icon starts null, so getIcon().getF() on a new instance
         * throws NullPointerException.
         */
        public static class UserInfoBean implements Serializable {
            private int id;
            private String name;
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

            /**
             * Holds a single string field; it is a separate type from RolesBean.IconBean even
             * though both look the same, so an instance of one cannot be assigned where the other
             * is expected.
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
        }

        /**
         * Two of its three fields are created with the object, so new
         * OpusPBDetailsBean().getOpusInfo().getSeq() returns 0 instead of throwing, while
         * getUserInfo() returns null.
         */
        public static class OpusPBDetailsBean implements Serializable {
            /**
             * Pre-created so a new instance always has an OpusInfoBean to fill; setOpusInfo(null)
             * still replaces it with null.
             */
            private OpusInfoBean opusInfo = new OpusInfoBean();
            /**
             * Unlike its two siblings this field is not pre-created and stays null until set.
             */
            private UserInfoBean userInfo;
            /**
             * Pre-created, which together with ImagesBean and OriginalBean lets new
             * OpusPBDetailsBean().getOpusPBDrama().getImages().getOriginal().getF() return null
             * rather than throw.
             */
            private OpusPBDramaBean opusPBDrama = new OpusPBDramaBean();

            public OpusInfoBean getOpusInfo() {
                return opusInfo;
            }

            /**
             * Replaces the pre-created object outright; values set on the old one are not carried
             * over.
             */
            public void setOpusInfo(OpusInfoBean opusInfo) {
                this.opusInfo = opusInfo;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public OpusPBDramaBean getOpusPBDrama() {
                return opusPBDrama;
            }

            public void setOpusPBDrama(OpusPBDramaBean opusPBDrama) {
                this.opusPBDrama = opusPBDrama;
            }

            /**
             * Only images is pre-created here; video, act, roles, study and scenes start null, and
             * id and diaryId start at 0.
             */
            public static class OpusPBDramaBean implements Serializable {
                private int id;
                private int diaryId;
                private String bgcolor;
                /**
                 * Pre-created so getImages() on a new drama is non-null; the same type is reused
                 * by OpusPBShowBean, where it is not pre-created.
                 */
                private ImagesBean images = new ImagesBean();
                /**
                 * Starts null, so getVideo().getF() on a new drama throws NullPointerException,
                 * unlike the images chain.
                 */
                private VideoBean video;
                private ActBean act;
                /**
                 * Null until set, not an empty list; callers iterating it must check for null
                 * first.
                 */
                private List<RolesBean> roles;
                private StudyBean study;
                /**
                 * Null until set; when present, each entry is one ScenesBean and the list keeps
                 * whatever order the caller supplied.
                 */
                private List<ScenesBean> scenes;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getDiaryId() {
                    return diaryId;
                }

                public void setDiaryId(int diaryId) {
                    this.diaryId = diaryId;
                }

                public String getBgcolor() {
                    return bgcolor;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                /**
                 * Returns the stored reference, so changes made through it show up in this drama
                 * and in any other holder sharing the same ImagesBean.
                 */
                public ImagesBean getImages() {
                    return images;
                }

                /**
                 * Passing null here undoes the pre-created default, after which
                 * getImages().getOriginal() throws NullPointerException.
                 */
                public void setImages(ImagesBean images) {
                    this.images = images;
                }

                public VideoBean getVideo() {
                    return video;
                }

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                public ActBean getAct() {
                    return act;
                }

                public void setAct(ActBean act) {
                    this.act = act;
                }

                /**
                 * Returns the live list, not a copy; adding or removing through it changes this
                 * object.
                 */
                public List<RolesBean> getRoles() {
                    return roles;
                }

                /**
                 * Stores the caller's list itself, so later changes to that list are visible here.
                 */
                public void setRoles(List<RolesBean> roles) {
                    this.roles = roles;
                }

                public StudyBean getStudy() {
                    return study;
                }

                public void setStudy(StudyBean study) {
                    this.study = study;
                }

                public List<ScenesBean> getScenes() {
                    return scenes;
                }

                public void setScenes(List<ScenesBean> scenes) {
                    this.scenes = scenes;
                }

                /**
                 * Three independent int counters, each 0 by default; nothing links their values.
                 */
                public static class ActBean implements Serializable {
                    private int actListen;
                    private int actStudy;
                    private int actTalk;

                    public int getActListen() {
                        return actListen;
                    }

                    public void setActListen(int actListen) {
                        this.actListen = actListen;
                    }

                    public int getActStudy() {
                        return actStudy;
                    }

                    public void setActStudy(int actStudy) {
                        this.actStudy = actStudy;
                    }

                    public int getActTalk() {
                        return actTalk;
                    }

                    public void setActTalk(int actTalk) {
                        this.actTalk = actTalk;
                    }
                }

                /**
                 * Entries of the roles list; id is an int defaulting to 0, and icon starts null.
                 */
                public static class RolesBean implements Serializable {
                    private int id;
                    private String name;
                    /**
                     * Uses the nested RolesBean.IconBean, not UserInfoBean.IconBean, so the two
                     * cannot be swapped without conversion.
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

                    /**
                     * Holds a single string field, defaulting to null.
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
                }

                /**
                 * Reused by OpusPBShowBean, so a change to this type affects both the drama branch
                 * and the show branch.
                 */
                public static class ImagesBean implements Serializable {
                    /**
                     * Pre-created so getOriginal().getF() on a new ImagesBean returns null instead
                     * of throwing.
                     */
                    private OriginalBean original = new OriginalBean();
                    /**
                     * Starts null, so getSmall().getF() on a new ImagesBean throws
                     * NullPointerException, unlike the original chain.
                     */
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

                    /**
                     * Holds a single string field; same shape as SmallBean but a distinct type.
                     */
                    public static class OriginalBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    /**
                     * Same shape as OriginalBean but a distinct type, so one cannot be assigned to
                     * the other's field.
                     */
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
                 * Holds a single string field, defaulting to null.
                 */
                public static class VideoBean implements Serializable {
                    private String f;

                    public String getF() {
                        return f;
                    }

                    public void setF(String f) {
                        this.f = f;
                    }
                }

                /**
                 * Wraps a single list that is null until set.
                 */
                public static class StudyBean implements Serializable {
                    /**
                     * Null until setHtml is called; not an empty list by default.
                     */
                    private List<HtmlBean> html;

                    public List<HtmlBean> getHtml() {
                        return html;
                    }

                    public void setHtml(List<HtmlBean> html) {
                        this.html = html;
                    }

                    /**
                     * Pairs an int id, 0 by default, with a URL string, null by default; no check
                     * ties the two together.
                     */
                    public static class HtmlBean implements Serializable {
                        private int id;
                        private String htmlUrl;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getHtmlUrl() {
                            return htmlUrl;
                        }

                        public void setHtmlUrl(String htmlUrl) {
                            this.htmlUrl = htmlUrl;
                        }
                    }
                }

                /**
                 * Every field here starts null, so each getter result needs a null check before
                 * use.
                 */
                public static class ScenesBean implements Serializable {
                    private SceneImageBackgroundBean sceneImageBackground;
                    private SceneVideoBackgroundBean sceneVideoBackground;
                    private SceneAudioBackgroundBean sceneAudioBackground;
                    private SceneStudyBean sceneStudy;
                    private SpeechBean speech;
                    /**
                     * Null until set; the stored list is the caller's own reference, not a copy.
                     */
                    private List<SceneRecordsBean> sceneRecords;

                    public SceneImageBackgroundBean getSceneImageBackground() {
                        return sceneImageBackground;
                    }

                    public void setSceneImageBackground(SceneImageBackgroundBean sceneImageBackground) {
                        this.sceneImageBackground = sceneImageBackground;
                    }

                    public SceneVideoBackgroundBean getSceneVideoBackground() {
                        return sceneVideoBackground;
                    }

                    public void setSceneVideoBackground(SceneVideoBackgroundBean sceneVideoBackground) {
                        this.sceneVideoBackground = sceneVideoBackground;
                    }

                    public SceneAudioBackgroundBean getSceneAudioBackground() {
                        return sceneAudioBackground;
                    }

                    public void setSceneAudioBackground(SceneAudioBackgroundBean sceneAudioBackground) {
                        this.sceneAudioBackground = sceneAudioBackground;
                    }

                    public SceneStudyBean getSceneStudy() {
                        return sceneStudy;
                    }

                    public void setSceneStudy(SceneStudyBean sceneStudy) {
                        this.sceneStudy = sceneStudy;
                    }

                    public SpeechBean getSpeech() {
                        return speech;
                    }

                    public void setSpeech(SpeechBean speech) {
                        this.speech = speech;
                    }

                    public List<SceneRecordsBean> getSceneRecords() {
                        return sceneRecords;
                    }

                    public void setSceneRecords(List<SceneRecordsBean> sceneRecords) {
                        this.sceneRecords = sceneRecords;
                    }

                    /**
                     * Holds a single url string, defaulting to null.
                     */
                    public static class SpeechBean implements Serializable {
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * The three background types each hold one string field and are distinct
                     * classes despite identical shapes.
                     */
                    public static class SceneImageBackgroundBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    public static class SceneVideoBackgroundBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    public static class SceneAudioBackgroundBean implements Serializable {
                        private String f;

                        public String getF() {
                            return f;
                        }

                        public void setF(String f) {
                            this.f = f;
                        }
                    }

                    /**
                     * id defaults to 0; voice and scoreStar both start null.
                     */
                    public static class SceneStudyBean implements Serializable {
                        private int id;
                        private VoiceBean voice;
                        /**
                         * Null until set; each ScoreStarBean in it carries two separate ints.
                         */
                        private List<ScoreStarBean> scoreStar;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public VoiceBean getVoice() {
                            return voice;
                        }

                        public void setVoice(VoiceBean voice) {
                            this.voice = voice;
                        }

                        public List<ScoreStarBean> getScoreStar() {
                            return scoreStar;
                        }

                        public void setScoreStar(List<ScoreStarBean> scoreStar) {
                            this.scoreStar = scoreStar;
                        }

                        /**
                         * text defaults to null and times to 0; the setter takes any int,
                         * including negatives.
                         */
                        public static class VoiceBean implements Serializable {
                            private String text;
                            private int times;

                            public String getText() {
                                return text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }

                            public int getTimes() {
                                return times;
                            }

                            public void setTimes(int times) {
                                this.times = times;
                            }
                        }

                        /**
                         * star and score are stored independently; nothing here derives one from
                         * the other or limits their range.
                         */
                        public static class ScoreStarBean implements Serializable {
                            private int star;
                            private int score;

                            public int getStar() {
                                return star;
                            }

                            public void setStar(int star) {
                                this.star = star;
                            }

                            public int getScore() {
                                return score;
                            }

                            public void setScore(int score) {
                                this.score = score;
                            }
                        }
                    }

                    /**
                     * roleId is a plain int, defaulting to 0; no code here checks it against the
                     * roles list's ids.
                     */
                    public static class SceneRecordsBean implements Serializable {
                        private int roleId;
                        private String dialogueText;
                        /**
                         * Starts null; when set, start and end are stored as given, with no check
                         * that start is at most end.
                         */
                        private VideoTimeBean videoTime;
                        /**
                         * Null until set, not an empty list.
                         */
                        private List<DialogueAudiosBean> dialogueAudios;

                        public int getRoleId() {
                            return roleId;
                        }

                        public void setRoleId(int roleId) {
                            this.roleId = roleId;
                        }

                        public String getDialogueText() {
                            return dialogueText;
                        }

                        public void setDialogueText(String dialogueText) {
                            this.dialogueText = dialogueText;
                        }

                        public VideoTimeBean getVideoTime() {
                            return videoTime;
                        }

                        public void setVideoTime(VideoTimeBean videoTime) {
                            this.videoTime = videoTime;
                        }

                        public List<DialogueAudiosBean> getDialogueAudios() {
                            return dialogueAudios;
                        }

                        public void setDialogueAudios(List<DialogueAudiosBean> dialogueAudios) {
                            this.dialogueAudios = dialogueAudios;
                        }

                        /**
                         * Both ints default to 0, so a new instance reads as start 0 and end 0
                         * until set.
                         */
                        public static class VideoTimeBean implements Serializable {
                            private int start;
                            private int end;

                            public int getStart() {
                                return start;
                            }

                            public void setStart(int start) {
                                this.start = start;
                            }

                            public int getEnd() {
                                return end;
                            }

                            public void setEnd(int end) {
                                this.end = end;
                            }
                        }

                        /**
                         * original is an int defaulting to 0; dialogueAudio starts null.
                         */
                        public static class DialogueAudiosBean implements Serializable {
                            private int original;
                            /**
                             * Null until set, so getDialogueAudio().getF() on a new instance
                             * throws NullPointerException.
                             */
                            private DialogueAudioBean dialogueAudio;

                            public int getOriginal() {
                                return original;
                            }

                            public void setOriginal(int original) {
                                this.original = original;
                            }

                            public DialogueAudioBean getDialogueAudio() {
                                return dialogueAudio;
                            }

                            public void setDialogueAudio(DialogueAudioBean dialogueAudio) {
                                this.dialogueAudio = dialogueAudio;
                            }

                            /**
                             * Holds one string and one int, defaulting to null and 0; the int
                             * setter takes any value.
                             */
                            public static class DialogueAudioBean implements Serializable {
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
                }
            }
        }

        /**
         * Unlike OpusPBDetailsBean, nothing here is pre-created: new
         * OpusPBShowDetailsBean().getOpusInfo() returns null, so the two branches need different
         * null handling.
         */
        public static class OpusPBShowDetailsBean implements Serializable {
            /**
             * Same OpusInfoBean type as the other branch, so code reading opus info can accept
             * either branch.
             */
            private OpusInfoBean opusInfo;
            private UserInfoBean userInfo;
            /**
             * Null until set; this is the only part of the branch whose type differs from the
             * other branch.
             */
            private OpusPBShowBean opusPBShow;

            public OpusInfoBean getOpusInfo() {
                return opusInfo;
            }

            public void setOpusInfo(OpusInfoBean opusInfo) {
                this.opusInfo = opusInfo;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public OpusPBShowBean getOpusPBShow() {
                return opusPBShow;
            }

            public void setOpusPBShow(OpusPBShowBean opusPBShow) {
                this.opusPBShow = opusPBShow;
            }

            /**
             * bgcolor defaults to null, and images is not pre-created here, unlike in
             * OpusPBDramaBean.
             */
            public static class OpusPBShowBean implements Serializable {
                private String bgcolor;
                /**
                 * Reuses the drama branch's ImagesBean type, so the same reading code works for
                 * both, but getImages() here starts null.
                 */
                private OpusPBDetailsBean.OpusPBDramaBean.ImagesBean images;

                public String getBgcolor() {
                    return bgcolor;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                /**
                 * Returns null on a new instance, so getImages().getOriginal() throws
                 * NullPointerException here but not on the drama branch.
                 */
                public OpusPBDetailsBean.OpusPBDramaBean.ImagesBean getImages() {
                    return images;
                }

                /**
                 * Stores the reference as given; passing the drama's ImagesBean makes both
                 * branches share one object, so a change through either shows in both.
                 */
                public void setImages(OpusPBDetailsBean.OpusPBDramaBean.ImagesBean images) {
                    this.images = images;
                }
            }
        }
    }
}
