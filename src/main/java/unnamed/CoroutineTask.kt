/*
 * Runs one of many small suspending jobs inside a single resumable coroutine body. The constructor
 * captures a target object and a state byte, and invokeSuspend casts the target to the type that
 * state expects and runs one action on it. invoke builds a fresh copy through create and starts it
 * with Unit, so the started flag is false at the start of every run. The first pass calls the
 * action with this object as its continuation and returns the suspension marker if the action
 * suspends. The resumed pass finds started true, checks the incoming value and finishes, most
 * states with Unit and a few with a value taken from the target.
 */
package unnamed

import ads_mobile_sdk.AdCloseHandler
import ads_mobile_sdk.AdLoader
import ads_mobile_sdk.AppActivityTracker
import ads_mobile_sdk.BackgroundNotifyTask
import ads_mobile_sdk.CacheCleaner
import ads_mobile_sdk.CentralizedManager
import ads_mobile_sdk.ConfigSync
import ads_mobile_sdk.CuiName
import ads_mobile_sdk.DebugLog
import ads_mobile_sdk.DeferredJob
import ads_mobile_sdk.DispatcherRegistry
import ads_mobile_sdk.EventDispatchTask
import ads_mobile_sdk.EventGate
import ads_mobile_sdk.EventQueue
import ads_mobile_sdk.ExpiryMonitor
import ads_mobile_sdk.FlagParsers
import ads_mobile_sdk.InitAction
import ads_mobile_sdk.InitGate
import ads_mobile_sdk.ListenerLoop
import ads_mobile_sdk.LoaderFactory
import ads_mobile_sdk.ManagerClient
import ads_mobile_sdk.PreloadAction
import ads_mobile_sdk.ProviderHolder
import ads_mobile_sdk.RequestRunner
import ads_mobile_sdk.ScheduledTask
import ads_mobile_sdk.ScopeLauncher
import ads_mobile_sdk.SessionHolder
import ads_mobile_sdk.SignalSync
import ads_mobile_sdk.StateSyncer
import ads_mobile_sdk.StreamCollector
import ads_mobile_sdk.TrackingKey
import ads_mobile_sdk.ViewMonitor

import android.os.SystemClock

import java.util.LinkedHashSet

/**
 * target is shared by every state, but its runtime type must match state. For example, state 7
 * casts it to CacheCleaner and state 23 casts it to CentralizedManager, so a mismatched pair fails
 * with a ClassCastException on the first pass, before any action runs.
 */
class CoroutineTask(
    @JvmField val target: Any?,
    completion: dq?,
    @JvmField val state: Byte
) : BaseSuspendImpl(2, completion), BinaryCallable {
    /**
     * Marks that the first pass has started the action. Each state sets it just before calling its
     * action, so when the body is entered again after a suspension, the when on started takes the
     * resume branch instead of running the action a second time.
     */
    @JvmField
    var started: Boolean = false

    override fun create(completion: dq?, value: Any?): dq {
        // value is ignored and only target and state are copied, so the new instance begins with
        // started false and the receiver acts as a template that can be run many times.
        return CoroutineTask(target, completion, state)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Each call works on its own copy from create and starts it with Unit as the incoming
        // result, so the value argument never reaches invokeSuspend. completion must be a dq or
        // null, or the cast fails.
        return (create(completion as dq?, value) as CoroutineTask).invokeSuspend(KotlinUnit.instance)
    }

    // Each state selects the suspending action run against the captured target.
    override fun invokeSuspend(result: Any?): Any? {
        // Holds the value returned at the end of the chosen state and is null until that state
        // assigns it.
        var output: Any? = null
        // The byte is widened to Int. Values 0 to 28 pick a named case, and every other value,
        // negative ones included, falls to the ExpiryMonitor branch at the end.
        when (state.toInt()) {
            // State 0 runs execute on a Sequencer. If execute returns the suspension marker, the
            // body returns it at once, and the later resumed pass skips the action and ends with
            // Unit. Any other return value of execute is discarded.
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        // The incoming result goes to ResultChecker.checkResult before the target
                        // is touched, and every state repeats this at the start of both passes.
                        ResultChecker.checkResult(result)
                        val v = target as Sequencer
                        // Set before the call, so that a resumed pass, which re-enters this
                        // method, sees it as true.
                        started = true
                        if (v.execute(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        // Resumed pass: the action's outcome arrives as result and is only checked
                        // here. Its value is not kept, and the state returns Unit.
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 1 reads the first item of the target store's data stream and turns it into
            // content, so callers get a value whether or not an entry exists.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value: Any? = result
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val data = (target as StoreReader).store.getData()
                        started = true
                        // awaitFirst receives this object as its continuation. If it suspends, the
                        // item later arrives as result and is read from value on the resumed pass,
                        // because value was initialised to result.
                        value = StreamOps.awaitFirst(data, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                // Worked case: if the first element is an entry, output is entry.content(); if it
                // is null, output is EmptyContent.instance. A non-null element of another type
                // fails this cast.
                val entry = value as StoredEntry?
                if (entry != null) {
                    output = entry.content()
                } else {
                    output = EmptyContent.instance
                }
                return output
            }
            // State 2 reports a fixed failure about a window without a DecorView to the
            // ActivityGuard's onFailure and ends with Unit once onFailure finishes.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ActivityGuard
                        // The error report is built before started is set, so a failure while
                        // constructing it leaves the flag false.
                        val q = ErrorReport(3, "Activity failed to start, platform generated window has no DecorView.")
                        started = true
                        if (v.onFailure(q, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 3 runs a DeferredJob through the static runJob, which takes the job as its
            // first argument and this object as the continuation.
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as DeferredJob
                        started = true
                        if (DeferredJob.runJob(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 4 hands this object to ListenerLoop.loop and then returns the suspension
            // marker whatever loop returns.
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ListenerLoop
                        started = true
                        v.loop(this)
                        // The first pass never finishes on its own, even if loop returns without
                        // suspending. The state yields Unit only when something resumes this
                        // coroutine and the resume branch below runs.
                        output = suspended
                    }
                    else -> {
                        if (started) {
                            ResultChecker.checkResult(result)
                            output = KotlinUnit.instance
                        } else {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                }
                return output
            }
            // State 5 runs the InitGate's initializer with this object as continuation.
            5 -> {
                val unit = KotlinUnit.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as InitGate
                        started = true
                        val o2 = v.initializer.initialize(this)
                        // A non-suspending return from initialize is replaced by Unit, so the
                        // state yields Unit whether initialize returned a value or not. Only the
                        // suspension marker is passed up to the caller.
                        if ((if (o2 != suspended) unit else o2) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = unit
                return output
            }
            // State 6 follows the same shape as state 4. StreamCollector.collectUpdates is started
            // with this object, the first pass returns the suspension marker unconditionally, and
            // Unit comes only from a resumed pass.
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as StreamCollector
                        started = true
                        StreamCollector.collectUpdates(v, this)
                        output = suspended
                    }
                    else -> {
                        if (started) {
                            ResultChecker.checkResult(result)
                            output = KotlinUnit.instance
                        } else {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                }
                return output
            }
            // State 7 runs clean on a CacheCleaner and ends with Unit after the cleaner finishes,
            // directly or after a resume.
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as CacheCleaner
                        started = true
                        if (v.clean(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 8 drains an EventQueue and starts one dispatch task per drained entry.
            8 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as EventQueue
                        started = true
                        // Take the pending entries and reset the queue atomically.
                        val list = synchronized(v) {
                            // The copy is taken before clear, so the loop below iterates entries
                            // that no longer live in pending and runs outside the lock held on the
                            // queue.
                            val copy = ListUtils.snapshot(v.pending)
                            v.pending.clear()
                            // scheduled is cleared in the same locked block as pending, so no
                            // other code that locks the queue can see an empty list while the flag
                            // is still set.
                            v.scheduled.set(false)
                            copy
                        }
                        // Each entry must carry String key and value, or the casts fail. Worked
                        // case: with two pending entries, two EventDispatchTasks start, each with
                        // its own key and value, and the queue is left empty.
                        for (entry in list as List<KeyValue>) {
                            val key = entry.key as String
                            val value = entry.value as String
                            val dispatcher = DispatcherRegistry.background
                            val factory = ContextFactory.instance
                            val context = getContext()
                            // The launch context is ContextFactory.instance combined with this
                            // coroutine's context, minus its TrackingKey, ParentKey and HandlerKey
                            // elements, so the launched tasks do not take those three elements
                            // from this coroutine.
                            Launcher.launch(
                                ScopeFactory.create(
                                    ContextOps.combine(factory, context).minusKey(TrackingKey.KEY)
                                        .minusKey(ParentKey.KEY).minusKey(HandlerKey.KEY)
                                ),
                                null,
                                EventDispatchTask(null, v, key, value, 1.toByte()),
                                3
                            )
                        }
                        if (KotlinUnit.instance == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                // The launched tasks are not awaited here. The state returns Unit once the loop
                // has started all of them.
                output = KotlinUnit.instance
                return output
            }
            // State 9 refreshes through the ConfigSync's refresher, read before started is set.
            // State 12 repeats this shape for SignalSync.
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val refresher = (target as ConfigSync).refresher
                        started = true
                        if (refresher.refresh(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 10 returns whatever ResultProducer.produce returns, including the suspension
            // marker, instead of Unit.
            10 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value: Any? = result
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ResultProducer
                        started = true
                        // produce is called statically with the producer as its first argument.
                        value = ResultProducer.produce(v, this)
                        if (value == suspended) {
                            value = suspended
                        }
                    }
                    else -> {
                        if (started) {
                            // On the resumed pass the produced value arrives as result and is
                            // returned as it is, because value was initialised to result.
                            ResultChecker.checkResult(result)
                        } else {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            value = null
                        }
                    }
                }
                return value
            }
            // State 11 flushes the tracker of the SessionHolder's session and ends with Unit.
            11 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        // The tracker is reached through session at call time, so a session
                        // replaced before this pass runs is the one flushed.
                        val tracker = (target as SessionHolder).session.tracker
                        started = true
                        if (tracker.flush(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 12 matches state 9, but the refresher comes from a SignalSync.
            12 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val refresher = (target as SignalSync).refresher
                        started = true
                        if (refresher.refresh(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 13 asks the LoaderFactory for a loader on every first pass and returns the
            // loader's load result unchanged, in the same way as state 10.
            13 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value: Any? = result
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val loader = (target as LoaderFactory).loader()
                        started = true
                        value = loader.load(this)
                        if (value == suspended) {
                            value = suspended
                        }
                    }
                    else -> {
                        if (started) {
                            ResultChecker.checkResult(result)
                        } else {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            value = null
                        }
                    }
                }
                return value
            }
            // State 14 restores the ManagerClient's manager through the static
            // CentralizedManager.restore and ends with Unit.
            14 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val manager = (target as ManagerClient).manager
                        started = true
                        if (CentralizedManager.restore(manager, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 15 calls fetch with false on an AdLoader and, like states 10 and 13, returns
            // the fetched value or the suspension marker. A resumed pass returns the incoming
            // result.
            15 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value: Any? = result
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as AdLoader
                        started = true
                        value = v.fetch(false, this)
                        if (value == suspended) {
                            value = suspended
                        }
                    }
                    else -> {
                        if (started) {
                            ResultChecker.checkResult(result)
                        } else {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            value = null
                        }
                    }
                }
                return value
            }
            // State 16 sends Unit through the target and ends with Unit once the send completes.
            16 -> {
                val unit = KotlinUnit.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        // The target is cast to SignalChannel but used only through its
                        // SignalSender type.
                        val v: SignalSender = target as SignalChannel
                        started = true
                        if (v.send(this, unit) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = unit
                return output
            }
            // State 17 runs one request and reduces its outcome to Unit.
            17 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value: Any? = result
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v: ProviderHolder = target as RequestProviderHolder
                        started = true
                        // The provider is queried on every first pass, and the object it gives
                        // must be a RequestRunner or the cast fails.
                        value = (v.provider.get() as RequestRunner).runRequest(this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                // The request's result is checked only by this cast to a non-null RequestResult
                // and is then dropped. A null or differently typed result makes the cast throw
                // instead of returning Unit.
                value as RequestResult
                output = KotlinUnit.instance
                return output
            }
            // State 18 stops the target through its Stoppable type and ends with Unit.
            18 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v: Stoppable = target as ShutdownTask
                        started = true
                        if (v.stop(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 19 synchronises a StateSyncer with its own current state and holder.
            19 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as StateSyncer
                        // currentState and stateHolder are read once, before the call, so sync
                        // works on the values seen at this moment, and its third argument is
                        // always null here.
                        val current = v.currentState
                        val holder = v.stateHolder
                        started = true
                        if (v.sync(current, holder, null, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 20 invokes an InitAction with this object as continuation and ends with Unit.
            // State 25 has the same shape for PreloadAction.
            20 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as InitAction
                        started = true
                        if (v.invoke(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 21 asks the AdCloseHandler's manager to resume for the ad-close CuiName.
            21 -> {
                val unit = KotlinUnit.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val manager = (target as AdCloseHandler).manager
                        started = true
                        val o2 = manager.resumeFor(CuiName.CUI_NAME_CENTRALIZED_MANAGER_RESUME_FOR_AD_CLOSE, this)
                        // As in state 5, any return other than the suspension marker is replaced
                        // by Unit.
                        if ((if (o2 != suspended) unit else o2) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = unit
                return output
            }
            // State 22 runs the static ViewMonitor.monitor with the monitor as its first argument
            // and ends with Unit.
            22 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ViewMonitor
                        started = true
                        if (ViewMonitor.monitor(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 23 activates a CentralizedManager through the static activate and ends with
            // Unit.
            23 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as CentralizedManager
                        started = true
                        if (CentralizedManager.activate(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 24 releases an optional handle.
            24 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        // The target may be null. In that case no release runs, started stays
                        // false, and the state returns Unit at once.
                        val v = target as ReleaseHandle?
                        if (v != null) {
                            started = true
                            if (v.release(this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 25 invokes a PreloadAction and ends with Unit after it finishes.
            25 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as PreloadAction
                        started = true
                        if (v.invoke(this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 26 runs a ScheduledTask through the static runScheduled and ends with Unit.
            26 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ScheduledTask
                        started = true
                        if (ScheduledTask.runScheduled(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            // State 27 waits for a flag-controlled delay and then, under the tracker's lock,
            // notifies background listeners if the app is still tracked and not in the foreground.
            27 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val flags = (target as AppActivityTracker).flags
                        // 500 milliseconds is the default passed to the flag lookup. The flag
                        // value is parsed by FlagParsers.durationParser, and its rawValue is what
                        // Delays.delayFor waits on.
                        val q = TimeSpans.fromInt(500, TimeUnitKind.MILLISECONDS)
                        val delay = (flags.getFlag(
                            "gads:app_activity_tracker:notify_background_listeners_delay_ms",
                            TimeSpan(q),
                            FlagParsers.durationParser
                        ) as TimeSpan).rawValue
                        // Set only after the flag has been read, so a failure in the lookup leaves
                        // started false.
                        started = true
                        if (Delays.delayFor(delay, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                // Both the non-suspending path and the resumed pass reach this point after the
                // delay. Because the foreground check comes after the wait, if the app returns to
                // the foreground during the delay, no listener is told and backgrounded is left
                // unchanged.
                val v = target as AppActivityTracker
                synchronized(v) {
                    if (v.tracking && !v.isForeground()) {
                        DebugLog.debug("App is now backgrounded", null)
                        v.backgrounded = true
                        // One timestamp from SystemClock.elapsedRealtime, in milliseconds since
                        // boot, is shared by every listener notified in this pass.
                        val now = TimeSpans.fromLong(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS)
                        for (listener in v.listeners as LinkedHashSet<BackgroundListener>) {
                            // Each listener gets its own BackgroundNotifyTask on the tracker's
                            // scope. The loop runs while holding the tracker's lock, and the tasks
                            // are launched here but not awaited.
                            ScopeLauncher.launch(v.scope, null, BackgroundNotifyTask(listener, now, null, 1.toByte()), 3)
                        }
                    }
                    // Unit is returned whether or not any listener was notified.
                    output = KotlinUnit.instance
                }
                return output
            }
            // State 28 passes the EventGate to the static process with this object as continuation
            // and ends with Unit.
            28 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as EventGate
                        started = true
                        if (EventGate.process(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
            else -> {
                // This branch handles state 29 and any value outside 0 to 28. The target must be
                // an ExpiryMonitor, which is passed with this object to the static check, and the
                // state ends with Unit.
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (started) {
                    false -> {
                        ResultChecker.checkResult(result)
                        val v = target as ExpiryMonitor
                        started = true
                        if (ExpiryMonitor.check(v, this) == suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        if (!started) {
                            ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                        ResultChecker.checkResult(result)
                    }
                }
                output = KotlinUnit.instance
                return output
            }
        }
    }
}
