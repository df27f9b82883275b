/*
 * Implements the opus-detail contract's Model and adds no members.
 */
package com.kx.android.home.model;

import com.kx.android.home.contract.OpusDetailContract;

public class OpusDetailModel implements OpusDetailContract.Model {
}
