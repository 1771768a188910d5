package com.revenuecat.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant is serialized under the lowercase name in its SerialName, so renaming a constant
 * keeps the serialized value.
 */
@Serializable
/**
 * A period type represents the type a subscription period.
 */
enum class PeriodType {
    /**
     * Normal subscription period.
     */
    @SerialName("normal")
    NORMAL,

    /**
     * Introductory subscription period.
     */
    @SerialName("intro")
    INTRO,

    /**
     * Trial subscription period.
     */
    @SerialName("trial")
    TRIAL,
}
