/*
 * Implements the web-player contract's Model and adds no members.
 */
package com.kx.android.home.model;

import com.kx.android.home.contract.WebPlayerContract;

public class WebViewPlayerModel implements WebPlayerContract.Model {
}
