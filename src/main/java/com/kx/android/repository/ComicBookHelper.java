/*
 * Picks which dialogue audio a scene record should play: the official entry (original == 1) in
 * official mode, the first usable entry when roleId is 0, or otherwise the first entry whose
 * original is not 1. getDialogueUrl returns the chosen entry's file url from getF, and
 * getDialogueDuration applies the same choice to return its getD integer-divided by 1000. The two
 * methods must stay in step so that url and duration describe the same audio. getScenesFileName
 * builds a name keyed by scene and role.
 */
package com.kx.android.repository;

import android.util.Log;

import com.kx.android.repository.bean.home.ComicDetails;

import java.util.List;

public class ComicBookHelper {

    public static String getDialogueUrl(ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean sceneRecordsBean, boolean isOfficialMode) {
        List<ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean.DialogueAudiosBean> dialogueAudios = sceneRecordsBean.getDialogueAudios();
        // The empty string is returned when the list is null or empty, or when no entry matches
        // the mode, for example in official mode with no entry whose original is 1.
        String audioUrl = "";
        if (dialogueAudios != null) {
            for (ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean.DialogueAudiosBean dialoguesBean : dialogueAudios) {
                // Entries that are null or have no dialogue audio are skipped, so the loop takes
                // the first match among well-formed entries only.
                if (dialoguesBean != null && dialoguesBean.getDialogueAudio() != null) {
                    //官方模式：取官方配音
                    if (isOfficialMode) {
                        if (dialoguesBean.getOriginal() == 1) {
                            audioUrl = dialoguesBean.getDialogueAudio().getF();
                            break;
                        }
                    } else {
                        //当 sceneRecordsBean.getRoleId() == 0，那一定是旁白人物，那就从旁白人物中取出官方配音
                        if (sceneRecordsBean.getRoleId() == 0) {
                            audioUrl = dialoguesBean.getDialogueAudio().getF();
                            break;
                        } else {
                            //用户配音模式：取 original 不为 1 的音频
                            if (dialoguesBean.getOriginal() != 1) {
                                audioUrl = dialoguesBean.getDialogueAudio().getF();
                                break;
                            }

                        }
                    }
                }
            }

        }
        return audioUrl;
    }


    public static int getDialogueDuration(ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean sceneRecordsBean, boolean isOfficialMode) {
        List<ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean.DialogueAudiosBean> dialogueAudios = sceneRecordsBean.getDialogueAudios();
        int duration = 0;
        if (dialogueAudios != null) {
            for (ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean.DialogueAudiosBean dialoguesBean : dialogueAudios) {
                if (dialoguesBean != null && dialoguesBean.getDialogueAudio() != null) {
                    //官方模式：取官方配音
                    if (isOfficialMode) {
                        if (dialoguesBean.getOriginal() == 1) {
                            // Integer division truncates: a getD of 2500 gives 2, and anything
                            // under 1000 gives 0, which is the same value returned when nothing
                            // matches.
                            duration = dialoguesBean.getDialogueAudio().getD() / 1000;
                            Log.d("ComicBookHelper", "getDialogueUrl 获取的是官方配音");
                            break;
                        }
                    } else {
                        //当 sceneRecordsBean.getRoleId() == 0，那一定是旁白人物，那就从旁白人物中取出官方配音
                        if (sceneRecordsBean.getRoleId() == 0) {
                            Log.d("ComicBookHelper", "getDialogueUrl 获取的是用户配音模式的官方旁白");
                            duration = dialoguesBean.getDialogueAudio().getD() / 1000;
                            break;
                        } else {
                            //用户配音模式：取 original 不为 1 的音频
                            if (dialoguesBean.getOriginal() != 1) {
                                Log.d("ComicBookHelper", "getDialogueUr 获取的是用户配音");
                                duration = dialoguesBean.getDialogueAudio().getD() / 1000;
                                break;
                            }

                        }
                    }
                }
            }

        }
        return duration;
    }


    public static String getScenesFileName(int sceneId, int roleId) {
        // For example, scene 12 and role 3 give record_12-3; no extension is added.
        return "record_" + sceneId + "-" + roleId;
    }


}
