package pk.alremex.common_utils.intent_utils
