/*
 * Loads the options list from the use case's flow when the view model is created, and again
 * whenever a reload event arrives, keeping the results in one shared state flow. Each load cancels
 * the previous collection, marks the state as loading, and then collects emissions on the IO
 * dispatcher. A failure replaces the list with an empty one and stores the message. A success
 * refills the existing list in place and then issues a state update so collectors are notified.
 */
package pk.alremex.feature_main.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pk.alremex.common_utils.firebase_utils.rtdb_utils.ObjectFlowData
import pk.alremex.feature_main.domain.use_case.OptionsUseCase
import pk.alremex.feature_main.domain.utils.OptionsConstants
import pk.alremex.feature_main.presentation.events.OptionsEvent
import pk.alremex.feature_main.presentation.states.OptionsState
import pk.alremex.feature_main.presentation.utils.handleOptionEvents
import kotlin.random.Random

class OptionsViewModel(
    private val useCase: OptionsUseCase
) : ViewModel() {

    companion object {
        private const val TAG = "OptionsViewModel"
    }

    /**
     * Becomes true on the first emission of either kind and is never reset, even when a later
     * reload starts.
     */
    var isOptionsLoadedFirstTime = false
        private set
    /**
     * Kept so each new load can cancel the earlier collector, leaving only one collector writing
     * to state.
     */
    private var optionsJob: Job? = null
    val state = MutableStateFlow(OptionsState())

    var jsonString: String? = null

    init {
        getOptions()
    }

    /**
     * A reload event restarts collection through getOptions; a click is passed on with its model
     * and activity.
     */
    fun onEvent(event: OptionsEvent) {
        when (event) {
            is OptionsEvent.GetOptions -> getOptions()
            is OptionsEvent.OnClick -> handleOptionEvents(event.optionsModel, event.activity)
        }
    }

    fun getOptions() {
        optionsJob?.cancel()
        state.update {
            // Clearing the filler text here means any non-empty value drawn on success differs
            // from it.
            it.copy(isLoading = true, refreshDummyText = "")
        }
        val basePath = OptionsConstants.RTDB_DEFAULT
        optionsJob = viewModelScope.launch(Dispatchers.IO) {
            Log.d(TAG, "getOptions:  BASE_PATH=> $basePath")
            useCase.invoke(basePath)
                .onStart {
                    Log.d(TAG, "getOptions: On Starting")
                }.onCompletion {
                    Log.d(TAG, "getOptions: On Completed")
                }.collect { firebaseData ->
                    Log.d(TAG, "getOptions: $firebaseData")
                    // Set inside collect, so it changes only after the flow actually emits, not
                    // when collection starts.
                    isOptionsLoadedFirstTime = true
                    when (firebaseData) {
                        is ObjectFlowData.OnFailure -> {
                            // On failure the list is replaced by an empty one, and the message is
                            // shown through errorMessage.
                            state.update {
                                it.copy(
                                    optionsList = arrayListOf(),
                                    errorMessage = firebaseData.message,
                                    isLoading = false
                                )
                            }
                        }

                        is ObjectFlowData.OnSuccess -> {
                            val list = firebaseData.data!!
                            // This mutates the list object held by the current state value, so no
                            // new state is emitted at this point.
                            state.value.optionsList.clear()
                            list.forEach {
                                state.value.optionsList.add(it)
                            }
                            delay(200)
                            // Random filler text makes the new state differ so the in-place list change is emitted
                            state.update {
                                it.copy(
                                    refreshDummyText = " ".repeat(Random.nextInt(0, 69)),
                                    isLoading = false
                                )
                            }
                        }
                    }
                }
        }
    }


}
