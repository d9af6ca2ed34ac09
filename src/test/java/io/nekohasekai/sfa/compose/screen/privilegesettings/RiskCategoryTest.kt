/*
 * Checks that RiskCategory's entries list all four values in declaration order.
 */
package io.nekohasekai.sfa.compose.screen.privilegesettings

import org.junit.Assert.assertEquals
import org.junit.Test

class RiskCategoryTest {
    @Test
    fun entriesListTheEnum() = assertEquals(
        listOf(RiskCategory.NONE, RiskCategory.VPN_APP, RiskCategory.MANAGEMENT_APP, RiskCategory.BOTH),
        RiskCategory.getEntries(),
    )
}
