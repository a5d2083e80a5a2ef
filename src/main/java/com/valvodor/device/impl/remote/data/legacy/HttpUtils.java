/*
 * Static Java-side wrappers that call Kotlin suspend functions on one shared RemoteRepo and turn
 * the results into listener callbacks. Each wrapper passes a hand-written Continuation whose
 * context is Dispatchers.getMain, so results are resumed through the main dispatcher. Every
 * resumeWith casts the result, treats only status code 100 as success and passes anything else to
 * the listener's failure method. A cast or parse error, including a failed repository call, lands
 * in a catch that reports code 0 with an empty message. postDataToServer adds a preference check
 * and a type-to-URL lookup before posting a raw JSON string.
 */
package com.valvodor.device.impl.remote.data.legacy;

import androidx.annotation.NonNull;

import com.valvodor.common.net.dto.NetResponse;
import com.valvodor.common.util.GsonUtilKt;
import com.valvodor.common.util.SpAccessor;
import com.valvodor.connector.util.FamilyManager;
import com.valvodor.device.impl.remote.bean.DeleteHubTimeBean;
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean;
import com.valvodor.device.impl.remote.bean.HubTimerGetBean;
import com.valvodor.device.impl.remote.bean.HubTimerItem;
import com.valvodor.device.impl.remote.bean.RemoteHubTimeBean;
import com.valvodor.device.impl.remote.bean.RemotePostStatusBean;
import com.valvodor.device.impl.remote.bean.RemoteStatusBean;
import com.valvodor.device.impl.remote.bean.RemoteUpdateReq;
import com.valvodor.device.impl.remote.bean.UpdateHubTimeBean;
import com.valvodor.device.impl.remote.data.RemoteRepo;
import com.valvodor.device.impl.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment.OnSendRemoteListener;
import com.valvodor.device.impl.remote.interfaces.HttpCallBack;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * One repository instance created at class load and shared by every static method here.
     */
    private static RemoteRepo remoteRepo = new RemoteRepo();

    /**
     * Reads the remote ID from the bean and also passes the whole bean; a null bean throws before
     * any request is made.
     */
    public static void updateZipRemote(HttpPostRemoteBean bean, final OnSendRemoteListener listener) {
        remoteRepo.updateZipRemote(bean.getRemoteID(), bean, new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                // Each Continuation here uses the main dispatcher, so listener callbacks are
                // delivered through the main dispatcher rather than on a background thread.
                return Dispatchers.getMain();
            }

            // From Java the argument is either the plain response or a Kotlin Result failure
            // object; a failure makes the NetResponse cast throw, which is routed to the catch
            // below.
            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    // Only status code 100 counts as success; any other code is passed to fail
                    // together with the server's message.
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), OptionResult.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including the failed cast of a repository error, is reported
                    // as code 0 with an empty message, so the listener cannot tell it apart from
                    // other local errors.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "");
                    }
                }
            }
        });
    }

    /**
     * Wraps the ID and new name into a RemoteUpdateReq together with the current family ID taken
     * from FamilyManager at call time.
     */
    public static void updateRemote(String remoteID, String remoteName, final OnSendRemoteListener listener) {
        remoteRepo.updateRemote(new RemoteUpdateReq(remoteID, remoteName, FamilyManager.INSTANCE.getCurFamilyId("")), new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), OptionResult.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "");
                    }
                }
            }
        });
    }

    public static void deleteRemote(String remoteID, final OnSendRemoteListener listener) {
    }

    /**
     * Same result handling as updateZipRemote, but sends only the bean, without passing a separate
     * remote ID.
     */
    public static void postZipRemote(HttpPostRemoteBean bean, final OnSendRemoteListener listener) {
        remoteRepo.postZipRemote(bean, new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), OptionResult.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "");
                    }
                }
            }
        });
    }

    /**
     * Turns the response body into a JSONObject for the listener; the listener's third fail
     * argument is always null here.
     */
    public static void getRemoteStatus(RemoteStatusBean bean, HttpCallBack<JSONObject> listener) {
        remoteRepo.getRemoteStatus(bean, new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse<Object> response = (NetResponse<Object>) o;
                    // The body is serialized back to JSON text with the shared Gson instance; a
                    // null body becomes the text "null".
                    String content = GsonUtilKt.getGson().toJson(response.getBody());
                    if (response.getStatusCode() == 100) {
                        if (listener != null) {
                            // Parsing needs a JSON object; a body of "null" or an array makes
                            // JSONObject throw, and the catch then reports fail(0, "", null) even
                            // though the status was 100.
                            JSONObject result = new JSONObject(content);
                            listener.success(result);
                        }
                    } else {
                        if (listener != null) {
                            // On a non-100 status the serialized body is passed as the message,
                            // not the response's message field.
                            listener.fail(response.getStatusCode(), content, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * Same flow as getRemoteStatus: status 100 yields a parsed JSONObject, other codes pass the
     * serialized body to fail.
     */
    public static void postRemoteStatus(RemotePostStatusBean bean, HttpCallBack<JSONObject> listener) {
        remoteRepo.postRemoteStatus(bean, new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse<Object> OptionResult = (NetResponse<Object>) o;
                    String content = GsonUtilKt.getGson().toJson(OptionResult.getBody());
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            JSONObject result = new JSONObject(content);
                            listener.success(result);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), content, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * Maps a record type key to a relative server path; for example "deviceType" gives
     * "developStage/executeRecord/getDeviceRecords", and any key not listed gives null.
     */
    private static String getTypeUrl(String typeTxt) {
        String postServerUrl = null;
        // A switch on a String calls hashCode on it, so a null key throws NullPointerException
        // instead of returning null.
        switch (typeTxt) {
            case "LOG_TYPE":
                postServerUrl = "developStage/executeRecord/createDeviceRecord";
                break;
            case "remoteType":
                postServerUrl = "developStage/remote/v2/querymodel";
                break;
            case "deviceType":
                postServerUrl = "developStage/executeRecord/getDeviceRecords";
                break;
            case "senceType":
                postServerUrl = "developStage/executeRecord/getSceneRecords";
                break;
        }
        return postServerUrl;
    }

    /**
     * Unlike the other wrappers, the repository result is typed as HubTimerGetBean itself, which
     * carries its own status code and body.
     */
    public static void getTimerByHub(RemoteHubTimeBean bean, HttpCallBack<HubTimerGetBean> listener) {
        remoteRepo.getTimerByHub(bean,new Continuation<HubTimerGetBean>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    HubTimerGetBean OptionResult = (HubTimerGetBean) o;
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            // On success the whole result bean is handed over, not just its body.
                            listener.success(OptionResult);
                        }
                    } else {
                        if (listener != null) {
                            // On failure the body is serialized with Gson and passed as the
                            // message text.
                            listener.fail(OptionResult.getStatusCode(), GsonUtilKt.getGson().toJson(OptionResult.getBody()), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * On success the listener gets the response body serialized to a JSON string, not a parsed
     * object.
     */
    public static void deleteTimerByHub(DeleteHubTimeBean bean, HttpCallBack<String> listener) {
        remoteRepo.deleteTimerByHub(bean,new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    String content = GsonUtilKt.getGson().toJson(OptionResult.getBody());
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.success(content);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), content, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * Same result handling as deleteTimerByHub: status 100 passes the serialized body to success,
     * other codes pass it to fail.
     */
    public static void updateTimerByHub(UpdateHubTimeBean bean, HttpCallBack<String> listener) {
        remoteRepo.updateTimerByHub(bean,new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    String content = GsonUtilKt.getGson().toJson(OptionResult.getBody());
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.success(content);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), content, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * Same result handling as deleteTimerByHub, posting a new HubTimerItem instead of an update.
     */
    public static void postTimerByHub(HubTimerItem bean, HttpCallBack<String> listener) {
        remoteRepo.postTimerByHub(bean,new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    String content = GsonUtilKt.getGson().toJson(OptionResult.getBody());
                    if (OptionResult.getStatusCode() == 100) {
                        if (listener != null) {
                            listener.success(content);
                        }
                    } else {
                        if (listener != null) {
                            listener.fail(OptionResult.getStatusCode(), content, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.fail(0, "", null);
                    }
                }
            }
        });
    }

    /**
     * typeTxt is the JSON text to send, while type picks the URL and is echoed back in every
     * callback.
     */
    public static void postDataToServer(String typeTxt, String type, BaseLoadListener<ExecuteRecordItem> callback) {
        // Reads the "netStatus" preference, treating a missing value as true; only an explicit
        // false skips the request.
        if (SpAccessor.INSTANCE.getBool("netStatus", true)) {
            // The lookup uses type, not typeTxt; a type without a mapped URL makes this method
            // return without calling the callback at all.
            String postServerUrl = getTypeUrl(type);
            if (postServerUrl != null) {
                postLogDataToSevrer(typeTxt, type, postServerUrl, callback);
            }
        } else {
            // This path reports the current time in milliseconds, whereas failures after a request
            // report 0.
            callback.loadFailed(type, "network error", System.currentTimeMillis());
        }
    }

    /**
     * Sends typeTxt as the raw request body to the given relative URL and reports the outcome to
     * callback keyed by type.
     */
    private static void postLogDataToSevrer(String typeTxt, final String type, String postServerUrl, final BaseLoadListener<ExecuteRecordItem> callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The string is sent as is, without validation, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(JSON, typeTxt);
        remoteRepo.postLogDataToSevrer(body, postServerUrl, new Continuation<NetResponse<Object>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                try {
                    NetResponse OptionResult = (NetResponse) o;
                    if (OptionResult.getStatusCode() == 100) {
                        if (callback != null) {
                            // Success carries no payload; both the type and result strings passed
                            // are empty.
                            callback.loadSuccess(type, "", "");
                        }
                    } else {
                        if (callback != null) {
                            // The status code is turned into text, so a code of 7 arrives as the
                            // message "7", with time 0.
                            callback.loadFailed(type, "" + OptionResult.getStatusCode(), 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // Concatenating with "" turns a null exception message into the text
                        // "null" instead of passing null.
                        callback.loadFailed(type, "" + e.getMessage(), 0);
                    }
                }
            }
        });
    }

    private static void postDataToSevrerCMD(String postServerUrl, String typeTxt, String type, BaseLoadListener<ExecuteRecordItem> callback, String cmdType) {
    }
}
