/*
 * Event carrying the chosen labels as a list of SelectionLabel.
 */
package com.kx.android.usercenter.event

import com.kx.android.usercenter.entity.SelectionLabel

class LabelSelectEvent(val labels: List<SelectionLabel>)
