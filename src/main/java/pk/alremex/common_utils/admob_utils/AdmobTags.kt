/*
 * Holds string constants used as tag keys; as const vals they are inlined into callers at compile
 * time, so changing a value alters what every caller passes.
 */
package pk.alremex.common_utils.admob_utils

object AdmobTags {
    const val TAG_0 = "tag_-1"
    const val TAG_1 = "tag_1"
    const val TAG_2 = "tag_2"
    const val TAG_3 = "tag_3"
    const val TAG_4 = "tag_4"
    const val TAG_5 = "tag_5"
    const val TAG_6 = "tag_6"
    const val TAG_7 = "tag_7"
    const val TAG_8 = "tag_8"
    const val TAG_9 = "tag_9"
    const val TAG_10 = "tag_10"
    const val TAG_11 = "tag_11"
    const val TAG_12 = "tag_12"
    const val TAG_13 = "tag_13"
    const val TAG_14 = "tag_14"
    const val TAG_15 = "tag_15"
    const val TAG_16 = "tag_16"
    const val TAG_17 = "tag_17"
    const val TAG_18 = "tag_18"
    const val TAG_19 = "tag_19"
    const val TAG_20 = "tag_20"



    /**
     * Named apart from the numbered constants, so its string does not follow their tag_N pattern.
     */
    const val TAG_PRG_INT_AD = "normal_prg_int_ad"
}
