/*
 * Holds mutable, nullable image and extend strings, settable after construction.
 */
package com.fenvolin.operate.model

data class LoginRegistImgBean(
    var s_img: String? = null,

    var img: String? = null,
    var login_extend: String? = null,
    var rechange_extend: String? = null,

    var htop_img: String? = null
)
