/*
 * Async step that opens a camera capture session once the session's managed surfaces have resolved
 * to Surfaces, all under the session lock. Only state ordinal 2 goes ahead. It maps each managed
 * surface to its Surface, sets session.state to 4, and chains the session's state callback with
 * the config's callbacks. It then builds output configurations with any stream use cases, adds an
 * input for template 5, sets session parameters from the repeating setup, and hands everything to
 * the session opener. Ordinals 0, 1 and 4 return a future failed with IllegalStateException, and
 * every other ordinal one failed with CancellationException.
 */
package app.callbacks;

import app.base.RefHolder;
import app.cameracore.CaptureSetup;
import app.cameracore.CaptureSetupBuilder;
import app.cameracore.ManagedSurface;
import app.cameracore.OptionBag;
import app.cameracore.OutputSpec;
import app.cameracore.SessionSetup;
import app.futures.AsyncTransform;
import app.futures.ErrorFuture;
import app.futuresapi.FutureResult;
import app.outputs.InputSpec;
import app.outputs.OutputSetting;
import app.outputs.SessionSpec;
import app.requestbuilders.RequestOptions;
import app.sessionoptions.CameraOptions;
import app.sessionoptions.EventCallbacks;
import app.util3.LogUtils;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.view.Surface;

import com.ixrivel.service.im.data.dao.DaoValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class OpenSessionFunction implements AsyncTransform {
    public final CameraSession session;
    public final SessionSetup config;
    public final CameraDevice device;

    public OpenSessionFunction(CameraSession session, SessionSetup config, CameraDevice cameraDevice) {
        this.session = session;
        this.config = config;
        this.device = cameraDevice;
    }

    @Override
    public final FutureResult apply(Object object) {
        CameraSession session = this.session;
        SessionSetup config = this.config;
        CameraDevice cameraDevice = this.device;
        // The i-th Surface pairs with session.surfaces.get(i), so both lists must share order, and
        // this list must not be longer than session.surfaces.
        List list = (List)object;
        Object lock = session.lock;
        FutureResult result;
        synchronized (lock) {
            int n = StateNames.ordinal(session.state);
            // Every path through this labeled block assigns result and leaves it, so exactly one
            // future is returned.
            check: {
                if (n != 0 && n != 1) {
                    if (n == 2) {
                        // Clearing first means only this call's surfaces are mapped.
                        session.configuredSurfaces.clear();
                        for (int i = 0; i < list.size(); ++i) {
                            session.configuredSurfaces.put((ManagedSurface)session.surfaces.get(i), (Surface)list.get(i));
                        }
                        // The state changes while the lock is still held, before the opener is
                        // called.
                        session.state = 4;
                        LogUtils.debug("CaptureSession");
                        SessionStateCallback[] stateCallbacks = new SessionStateCallback[2];
                        stateCallbacks[0] = session.stateCallback;
                        List configCallbacks = config.stateCallbacks;
                        // In the combined callback the session's own callback comes first, then
                        // the wrapped config callbacks.
                        stateCallbacks[1] = new StateCallbackList(configCallbacks, 1);
                        List callbackList = Arrays.asList(stateCallbacks);
                        StateCallbackList combinedCallback = new StateCallbackList(callbackList, 2);
                        RefHolder options = new CameraOptions(config.repeatingConfig.options);
                        EventCallbacks emptyCallbacks = EventCallbacks.createEmpty();
                        // If the repeating options carry no event callbacks, an empty set is used
                        // instead; either way the result is kept on the session.
                        EventCallbacks eventCallbacks = (EventCallbacks)((OptionBag)options.target).retrieve(CameraOptions.EVENT_CALLBACK_KEY, emptyCallbacks);
                        session.eventCallbacks = eventCallbacks;
                        eventCallbacks.getClass();
                        HashSet callbackSet = eventCallbacks.callbacks;
                        List callbackCopy = Collections.unmodifiableList(new ArrayList<>(callbackSet));
                        ArrayList pendingConfigs = new ArrayList<>();
                        Iterator iterator = callbackCopy.iterator();
                        CaptureRequest request;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            request = null;
                            if (!hasNext) {
                                break;
                            }
                            DaoValues.check(iterator.next());
                            pendingConfigs.add(null);
                        }
                        ArrayList captureSetups = new ArrayList<>();
                        Iterator pendingIterator = pendingConfigs.iterator();
                        if (pendingIterator.hasNext()) {
                            DaoValues.check(pendingIterator.next());
                            throw null;
                        }
                        CaptureSetupBuilder builder = CaptureSetupBuilder.from(config.repeatingConfig);
                        for (CaptureSetup setup : (ArrayList<CaptureSetup>)captureSetups) {
                            builder.addOptions(setup.options);
                        }
                        ArrayList outputSettings = new ArrayList<>();
                        // The physical camera id is optional; it is null when unset and is passed
                        // to every output configuration.
                        String physicalCameraId = (String)((OptionBag)options.target).retrieve(CameraOptions.PHYSICAL_CAMERA_KEY, null);
                        for (OutputSpec outputSpec : (List<OutputSpec>)config.outputConfigs) {
                            OutputSetting outputSetting = session.createOutputConfiguration(outputSpec, session.configuredSurfaces, physicalCameraId);
                            // Only outputs whose surface has an entry in streamUseCases get a
                            // stream use case; the rest keep the default.
                            if (session.streamUseCases.containsKey(outputSpec.surface)) {
                                long streamUseCase = (Long)session.streamUseCases.get(outputSpec.surface);
                                outputSetting.delegate.setStreamUseCase(streamUseCase);
                            }
                            outputSettings.add(outputSetting);
                        }
                        // Output settings are merged before the spec is built, so the spec only
                        // ever sees the merged list.
                        ArrayList mergedSettings = CameraSession.mergeOutputConfigurations(outputSettings);
                        SessionOpenerImpl opener = (SessionOpenerImpl)(SessionOpener)session.openerHolder.target;
                        // The opener's state callback is replaced before the spec captures the
                        // opener's executor and an adapter around it.
                        opener.stateCallback = combinedCallback;
                        OpenerCallbackAdapter adapter = new OpenerCallbackAdapter(1, opener);
                        Executor executor = opener.executor;
                        SessionSpec sessionSpec = new SessionSpec(mergedSettings, executor, adapter);
                        // inputConfiguration is applied only when the repeating template type is 5
                        // and the configuration is non-null; otherwise it is ignored.
                        if (config.repeatingConfig.templateType == 5) {
                            InputConfiguration inputConfiguration = config.inputConfiguration;
                            if (inputConfiguration != null) {
                                InputSpec inputSpec = InputSpec.wrap(inputConfiguration);
                                sessionSpec.delegate.setInput(inputSpec);
                            }
                        }
                        // Session parameters come from a request built with the repeating setup's
                        // template and options. With a null device no parameters are set, and a
                        // CameraAccessException turns the result into a failed future without
                        // opening.
                        try {
                            CaptureSetup repeating = builder.build();
                            if (cameraDevice != null) {
                                CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(repeating.templateType);
                                RequestOptions.apply(requestBuilder, repeating.options);
                                request = requestBuilder.build();
                            }
                            if (request != null) {
                                sessionSpec.delegate.setParameters(request);
                            }
                        }
                        catch (CameraAccessException cameraAccessException) {
                            result = new ErrorFuture(cameraAccessException);
                            break check;
                        }
                        RefHolder openerHolder = session.openerHolder;
                        List surfaces = session.surfaces;
                        // The opener gets the device, the spec and the managed surfaces, and its
                        // future becomes this step's result.
                        result = ((SessionOpener)openerHolder.target).openCaptureSession(cameraDevice, sessionSpec, surfaces);
                        break check;
                    }
                    // Reached for any ordinal other than 0, 1 and 2; ordinal 4 falls through to
                    // the IllegalStateException below.
                    if (n != 4) {
                        String message = "openCaptureSession() not execute in state: ".concat(StateNames.nameOf(session.state));
                        CancellationException cancellationException = new CancellationException(message);
                        result = new ErrorFuture(cancellationException);
                        break check;
                    }
                }
                // Ordinals 0, 1 and 4 end here.
                String message = "openCaptureSession() should not be possible in state: ".concat(StateNames.nameOf(session.state));
                IllegalStateException illegalStateException = new IllegalStateException(message);
                result = new ErrorFuture(illegalStateException);
            }
        }
        return result;
    }
}
