/*
 * Builds parameter sets for QQ and QQ Zone sharing. Each static factory creates a new base
 * ShareEntity tagged with a SocialType. It then calls the inherited addParams to put a numeric
 * req_type and the caller's values into that entity's params, and returns the entity. No state is
 * shared between calls.
 */
package cc.welvotia.lib.social.platform.qq.bean;

import cc.welvotia.lib.social.core.ShareEntity;
import cc.welvotia.lib.social.core.SocialType;

import java.util.ArrayList;

/**
 * QQ参数封装
 */

public final class QQShareEntity extends ShareEntity {


    /**
     * Private, so code outside this class gets entities only from the factories below, and those
     * return plain ShareEntity objects rather than QQShareEntity.
     */
    private QQShareEntity(SocialType type) {
        super(type);
    }

    public static ShareEntity createImageTextInfo(String title,
                                                  String targetUrl,
                                                  String imageUrl,
                                                  String summary,
                                                  String appName) {
        // createImageInfo, createMusicInfo and createMiniAppToQQ use the same QQ_Share tag, so
        // req_type and the keys present are what tell these forms apart.
        ShareEntity entity = new ShareEntity(SocialType.QQ_Share);

        // createImageTextInfoToQZone also uses req_type 1; the two differ in SocialType and in the
        // type of the imageUrl value.
        addParams(entity.params, "req_type", 1);
        addParams(entity.params, "title", title);
        addParams(entity.params, "targetUrl", targetUrl);
        addParams(entity.params, "imageUrl", imageUrl);
        addParams(entity.params, "summary", summary);
        addParams(entity.params, "appName", appName);
        // Always added with an empty value, here and in createMusicInfo, so the key is present
        // whatever the caller passes.
        addParams(entity.params, "share_to_qq_ark_info", "");

        return entity;
    }

    public static ShareEntity createImageInfo(String imageLocalUrl,
                                              String appName) {
        ShareEntity entity = new ShareEntity(SocialType.QQ_Share);

        // Only the local image path and the app name go with req_type 5; no title, target URL or
        // summary is set.
        addParams(entity.params, "req_type", 5);
        addParams(entity.params, "imageLocalUrl", imageLocalUrl);
        addParams(entity.params, "appName", appName);

        return entity;
    }

    public static ShareEntity createMusicInfo(String title,
                                              String targetUrl,
                                              String audioUrl,
                                              String imageUrl,
                                              String summary,
                                              String appName) {
        ShareEntity entity = new ShareEntity(SocialType.QQ_Share);

        addParams(entity.params, "req_type", 2);
        addParams(entity.params, "title", title);
        addParams(entity.params, "targetUrl", targetUrl);
        // The audio address goes under the snake_case key audio_url, unlike the camelCase keys
        // beside it, so readers must match this exact spelling.
        addParams(entity.params, "audio_url", audioUrl);
        addParams(entity.params, "imageUrl", imageUrl);
        addParams(entity.params, "summary", summary);
        addParams(entity.params, "appName", appName);
        addParams(entity.params, "share_to_qq_ark_info", "");

        return entity;
    }

    @SuppressWarnings("WeakerAccess")
    public static ShareEntity createImageTextInfoToQZone(String title,
                                                         String targetUrl,
                                                         ArrayList<String> imageUrl,
                                                         String summary,
                                                         String appName) {
        // Tagged QQ_ZONE_Share, the only factory in this class that uses that tag.
        ShareEntity entity = new ShareEntity(SocialType.QQ_ZONE_Share);

        addParams(entity.params, "req_type", 1);
        addParams(entity.params, "title", title);
        addParams(entity.params, "targetUrl", targetUrl);
        // Stores an ArrayList under imageUrl, where createImageTextInfo stores a String, so
        // consumers of params must expect either type for this key.
        addParams(entity.params, "imageUrl", imageUrl);
        addParams(entity.params, "summary", summary);
        addParams(entity.params, "appName", appName);

        return entity;
    }

    public static ShareEntity createPublishTextToQZone(String summary) {
        // createPublishTextToQZone and createPublishImageToQZone both use QQ_PUBLISHshare with
        // req_type 3; they differ only in whether summary or imageUrl is set.
        ShareEntity entity = new ShareEntity(SocialType.QQ_PUBLISHshare);
        addParams(entity.params, "req_type", 3);
        addParams(entity.params, "summary", summary);
        return entity;
    }

    public static ShareEntity createPublishImageToQZone(ArrayList<String> imageUrl) {
        ShareEntity entity = new ShareEntity(SocialType.QQ_PUBLISHshare);
        addParams(entity.params, "req_type", 3);
        addParams(entity.params, "imageUrl", imageUrl);
        return entity;
    }

    public static ShareEntity createPublishVideoToQZone(String videoPath) {
        ShareEntity entity = new ShareEntity(SocialType.QQ_PUBLISHshare);
        // req_type 4 appears only here, and the video path is the sole other value.
        addParams(entity.params, "req_type", 4);
        addParams(entity.params, "videoPath", videoPath);
        return entity;
    }

    //发起小程序会话
    public static ShareEntity createMiniAppToQQ(String title,
                                                String imageUrl,
                                                String targetUrl,
                                                String summary,
                                                String appName,
                                                String miniProgramAppId,
                                                String miniProgramPath,
                                                String miniProgramType) {
        ShareEntity entity = new ShareEntity(SocialType.QQ_Share);

        // Both mini program factories use req_type 7; this one sends it with QQ_Share, a single
        // image URL string and an appName.
        addParams(entity.params, "req_type", 7);
        addParams(entity.params, "title", title);
        addParams(entity.params, "imageUrl", imageUrl);
        addParams(entity.params, "targetUrl", targetUrl);
        addParams(entity.params, "summary", summary);
        addParams(entity.params, "appName", appName);
        // The three mini program values are passed through as strings without checks;
        // miniProgramType stays a String rather than a number.
        addParams(entity.params, "mini_program_appid", miniProgramAppId);
        addParams(entity.params, "mini_program_path", miniProgramPath);
        addParams(entity.params, "mini_program_type", miniProgramType);

        return entity;

    }

    //分享小程序到QQ空间
    public static ShareEntity createMiniAppToQZone(String title,
                                                   ArrayList<String> imageUrl,
                                                   String summary,
                                                   String targetUrl,
                                                   String miniProgramAppId,
                                                   String miniProgramPath,
                                                   String miniProgramType) {
        // Unlike createMiniAppToQQ, this uses QQ_PUBLISHshare, takes a list of image URLs and sets
        // no appName.
        ShareEntity entity = new ShareEntity(SocialType.QQ_PUBLISHshare);

        addParams(entity.params, "req_type", 7);
        addParams(entity.params, "title", title);
        addParams(entity.params, "summary", summary);
        addParams(entity.params, "targetUrl", targetUrl);
        addParams(entity.params, "mini_program_appid", miniProgramAppId);
        addParams(entity.params, "mini_program_path", miniProgramPath);
        addParams(entity.params, "mini_program_type", miniProgramType);
        addParams(entity.params, "imageUrl", imageUrl);

        return entity;
    }


}
