package cc.welvotia.lib.social.core;

/**
 * The platform and kind of a share (the share codes of {@link cc.welvotia.lib.social.core.annotation.Type}).
 */
public enum SocialType {
    QQ_Share,
    QQ_ZONE_Share,
    QQ_PUBLISHshare,
    WEIBO_Share,
    WEIXIN_Share,
    WEIXIN_PYQ_Share
}
