/*
 * Holds one welfare item: optional image and content strings plus a required Int type.
 */
package com.talnotec.invest.mvp.entity

/**
 * This is a plain class rather than a data class, so equals compares references.
 */
class WelfareData(
        val images: String? = null,
        val content_one: String? = null,
        val content_two: String? = null,
        val content_three: String? = null,
        val content_four: String? = null,
        val type: Int
)
