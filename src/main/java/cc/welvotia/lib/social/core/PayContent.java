/*
 * Base for payment requests, holding the social platform type the payment targets.
 */
package cc.welvotia.lib.social.core;

public abstract class PayContent {
    protected SocialType payType;

    public SocialType getPayType() {
        return this.payType;
    }

    public void setPayType(SocialType payType) {
        this.payType = payType;
    }
}
