package io.nekohasekai.sfa.compose.screen.privilegesettings;

import unnamed.bx1;
import unnamed.pu0;

enum RiskCategory {

    NONE,

    VPN_APP,

    MANAGEMENT_APP,

    BOTH;
    /**
     * Built once from values(), so every getEntries() call returns this same instance.
     */
    private static final bx1 ENTRIES = pu0.d(values());

    /**
     * @return the entries of this enum class.
     *
     * @see Enum#values()
     */
    public static bx1 getEntries() {
        return ENTRIES;
    }
}
