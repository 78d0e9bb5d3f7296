/*
 * Supplies constant pixel spacing for grid dividers: the horizontal and vertical values given at
 * construction are returned for every grid and divider.
 */
package com.raltevo.simple

import androidx.annotation.Px
import androidx.annotation.VisibleForTesting

class FixedSpacingProvider(
    @Px
    @VisibleForTesting
    private val horizontalSpacing: Int,
    @Px
    @VisibleForTesting
    private val verticalSpacing: Int
) : SpacingProvider {

    @Px
    override fun getHorizontalSpacing(grid: GridDividerParams, divider: ItemDivider): Int = horizontalSpacing

    @Px
    override fun getVerticalSpacing(grid: GridDividerParams, divider: ItemDivider): Int = verticalSpacing
}
