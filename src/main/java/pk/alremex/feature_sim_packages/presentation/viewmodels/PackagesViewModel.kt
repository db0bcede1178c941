/*
 * Loads SIM packages for one network from a raw JSON resource and publishes them as a
 * PackagesState. getPackages reads the file once and caches its text. On the IO dispatcher it then
 * filters each of the four top-level arrays into its matching private list through
 * parseJsonArrToList. It finally emits a state built from copies of those lists. Every load reuses
 * the private lists as scratch buffers, so a new load cancels and then joins the previous one
 * before touching them.
 */
package pk.alremex.feature_sim_packages.presentation.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import pk.alremex.R
import pk.alremex.common_utils.file_utils.readRawFile
import pk.alremex.feature_sim_packages.domain.models.SimPackage
import pk.alremex.feature_sim_packages.presentation.states.PackagesState

class PackagesViewModel : ViewModel() {
    /**
     * These buffers are cleared and refilled by each parse, and are only ever exposed as copies.
     */
    private val dailyPackages: MutableList<SimPackage> = ArrayList()
    private val weeklyPackages: MutableList<SimPackage> = ArrayList()
    private val monthlyPackages: MutableList<SimPackage> = ArrayList()
    private val otherPackages: MutableList<SimPackage> = ArrayList()
    private var TAG = "PackagesViewModel"

    /**
     * The flow holds the default loading state with empty lists until the first load finishes.
     */
    val state: MutableStateFlow<PackagesState> = MutableStateFlow(PackagesState())

    /**
     * The match is exact and case-sensitive, so an unknown key such as "Jazz" falls back to the
     * ptcl logo.
     */
    private fun getImage(network: String): Int {
        return when (network) {
            "naya_tel" -> R.drawable.naya_tel
            "fiberlink" -> R.drawable.fiber_link
            "telenor" -> R.drawable.telenor
            "jazz" -> R.drawable.jazz
            "ptcl" -> R.drawable.ptcl
            "zong" -> R.drawable.zong
            "optix" -> R.drawable.optix
            "qubee" -> R.drawable.qubee
            "ufone" -> R.drawable.ufone
            "world_call" -> R.drawable.world_call
            "storm_fiber" -> R.drawable.storm_fiber
            "witribe" -> R.drawable.wi_tribe
            else -> R.drawable.ptcl
        }
    }

    /**
     * Replaces list's contents with every item whose "network" equals network, in array order.
     * The id is the item's index in the whole array. For example, if only items 0 and 3 match, the
     * ids are 0 and 3, and ids can repeat across the four arrays.
     */
    private fun parseJsonArrToList(network: String, arr: JSONArray, list: MutableList<SimPackage>) {
        list.clear()
        arr.also { items ->
            for (i in 0..<items.length()) {
                val item = items.getJSONObject(i)

                // The network must match exactly. An item that has no "network" key makes
                // getString throw a JSONException, which ends the whole load.
                if (item.getString("network") == network) {
                    val data = item.getString("data") ?: "0"
                    val desc = item.getString("description") ?: "--"
                    val onNetMinutes = item.getString("on_net_minutes") ?: "0"
                    val offNetMinutes = item.getString("off_net_minutes") ?: "0"
                    val sms = item.getString("sms") ?: "0"
                    val simPkgName = item.getString("package_name") ?: "--"
                    val simPkgPrice = item.getString("price") ?: "0"
                    // The steps are joined with the <br> tag. join quotes string elements, and
                    // every double quote is then removed, including any inside a step. For
                    // example, ["Dial *1#","Press 1"] becomes Dial *1#<br>Press 1.
                    val howToActivate = item.getJSONArray("steps").join("<br>")
                        .replace("\"", "") ?: "--"
                    val terms = item.getString("terms") ?: "--"
                    val validity = item.getString("validity") ?: "--"
                    val simPkgLogo = getImage(network)

                    // The arguments are positional, and off-net minutes come before on-net minutes
                    // here, so their order has to follow the SimPackage constructor.
                    SimPackage(
                        i,
                        data,
                        desc,
                        simPkgLogo,
                        offNetMinutes,
                        onNetMinutes,
                        simPkgName,
                        simPkgPrice,
                        sms,
                        howToActivate,
                        terms,
                        validity
                    ).also {
                        Log.d(TAG, "parseJsonArrToList: $it")
                        list.add(it)
                    }
                }
            }
        }
    }

    /**
     * This caches the raw text after the first successful read, so switching networks costs only
     * parsing.
     */
    private var fileContent: String? = null

    private var getPackagesJob: Job? = null

    /**
     * The context is used only while no file text is cached yet.
     */
    fun getPackages(network: String, context: Context) {
        // Only the latest request keeps running. The parsing has no suspension point, so a
        // cancelled earlier load may still be filling the lists; the new one waits for it.
        val earlierJob = getPackagesJob?.apply { cancel() }

        getPackagesJob = viewModelScope.launch(Dispatchers.IO) {
            earlierJob?.join()
            fileContent =
                fileContent ?: context.readRawFile(resourceId = R.raw.final_pkgs)

            // Malformed JSON or a missing top-level array throws here, and the coroutine ends
            // before the state is updated.
            JSONObject(fileContent!!).also { json ->
                json.getJSONArray("daily").also { dailyPackagesArr ->
                    json.getJSONArray("weekly").also { weeklyPackagesArr ->
                        json.getJSONArray("monthly").also { monthlyPackagesArr ->
                            json.getJSONArray("other").also { otherPackagesArr ->
                                parseJsonArrToList(network, dailyPackagesArr, dailyPackages)
                                parseJsonArrToList(network, weeklyPackagesArr, weeklyPackages)
                                parseJsonArrToList(network, monthlyPackagesArr, monthlyPackages)
                                parseJsonArrToList(network, otherPackagesArr, otherPackages)

                                // The state holds copies, so a later load that changes the
                                // lists emits a new state and never changes one already shown.
                                state.update {
                                    // copy keeps any other fields. isLoading turns false even when
                                    // all four lists come out empty, as they do for a network with
                                    // no items.
                                    it.copy(
                                        isLoading = false,
                                        dailyPackages = dailyPackages.toMutableList(),
                                        weeklyPackages = weeklyPackages.toMutableList(),
                                        monthlyPackages = monthlyPackages.toMutableList(),
                                        otherPackages = otherPackages.toMutableList()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
