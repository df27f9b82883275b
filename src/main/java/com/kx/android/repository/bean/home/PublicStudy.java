/*
 * Declares a BaseResult subtype that adds no fields or methods.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

public class PublicStudy extends BaseResult {
}
