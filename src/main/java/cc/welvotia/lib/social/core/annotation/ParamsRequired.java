package cc.welvotia.lib.social.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 用来标记必要的参数
 */
@Target(value = ElementType.PARAMETER)
public @interface ParamsRequired {
}
