package io.nekohasekai.sfa.compose.screen.privilegesettings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum RiskCategory {

    NONE,

    VPN_APP,

    MANAGEMENT_APP,

    BOTH;
    /**
     * Built once from values(), so every getEntries() call returns this same instance.
     */
    private static final EnumEntries<RiskCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * @return the entries of this enum class.
     *
     * @see Enum#values()
     */
    public static EnumEntries<RiskCategory> getEntries() {
        return ENTRIES;
    }
}
