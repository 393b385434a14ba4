/*
 * Turns the URI in an activity's launching intent into a started activity. The registered parsers
 * are tried in order to find a matching DeepLinkEntry. Path and query parameters are merged into a
 * Bundle laid over the source intent's extras. The entry then yields the target intent, either
 * directly from a class or by reflectively calling a named method on that class, and
 * startActivityWithReferrer launches it. Every outcome is broadcast locally and returned as a
 * DeepLinkResult.
 */
package jp.priviro.teller.app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class DeepLinkHandler {
    private static final String TAG = DeepLinkHandler.class.getSimpleName();
    /**
     * Holds a single parser here, but findEntry still walks the list, so the first parser
     * returning a non-null entry wins.
     */
    private final List<? extends Parser> parsers;

    public DeepLinkHandler(StoryDeepLinkParser parser) {
        // Arrays.asList yields a fixed-size list, so no parser can be added after construction.
        this.parsers = Arrays.asList(parser);
    }

    /**
     * Returns the first non-null entry in parser order, or null when every parser declines the
     * URL.
     */
    private DeepLinkEntry findEntry(String url) {
        Iterator<? extends Parser> parserIterator = this.parsers.iterator();

        DeepLinkEntry entry;
        do {
            if (!parserIterator.hasNext()) {
                return null;
            }

            Parser parser = parserIterator.next();
            entry = parser.parseUri(url);
        } while (entry == null);

        return entry;
    }

    public final DeepLinkResult dispatch(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        } else {
            return this.dispatchIntent(activity, activity.getIntent());
        }
    }

    private DeepLinkResult dispatchIntent(Activity activity, Intent sourceIntent) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        } else if (sourceIntent == null) {
            throw new NullPointerException("sourceIntent == null");
        } else {
            return dispatchUri(activity, sourceIntent, sourceIntent.getData());
        }
    }

    private DeepLinkResult dispatchUri(Activity activity, Intent sourceIntent, Uri originUri) {
        DeepLinkResult result;
        // An intent with no data produces a broadcast and a failed result rather than an
        // exception.
        if (originUri == null) {
            result = sendResult(activity, false, null, "No Uri in given activity's intent.");
        } else {
            String url = originUri.toString();
            DeepLinkEntry entry = this.findEntry(url);
            if (entry != null) {
                DeepLinkUri uri = DeepLinkUri.parse(url);
                Map<String, String> parametersMap = entry.getParameters(url);
                Iterator<String> nameIterator = uri.queryParameterNames().iterator();

                while (nameIterator.hasNext()) {
                    String queryParamName = nameIterator.next();
                    Iterator<String> valueIterator = uri.queryParameterValues(queryParamName).iterator();

                    // A repeated query name overwrites the earlier value, so ?tag=a&tag=b leaves
                    // only b in the map.
                    while (valueIterator.hasNext()) {
                        String queryParamValue = valueIterator.next();
                        // A query name that matches a path placeholder is logged but still
                        // overrides it, so path story_id=7 with ?story_id=9 yields 9. The warning
                        // also fires for the second value of a repeated query name, because the
                        // first value is already in the map.
                        if (parametersMap.containsKey(queryParamName)) {
                            Log.w(TAG, "Duplicate parameter name in path and query param: " + queryParamName);
                        }

                        parametersMap.put(queryParamName, queryParamValue);
                    }
                }

                // This key is written last, so it always holds the full original URI even if the
                // path or query supplied the same name.
                parametersMap.put("deep_link_uri", originUri.toString());
                Bundle bundle;
                Intent intent;
                // The source extras are copied first, so every parameter string replaces an
                // incoming extra with the same key.
                if (sourceIntent.getExtras() != null) {
                    bundle = new Bundle(sourceIntent.getExtras());
                } else {
                    bundle = new Bundle();
                }

                Iterator<Entry<String, String>> entryIterator = parametersMap.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Entry<String, String> parameter = entryIterator.next();
                    bundle.putString(parameter.getKey(), parameter.getValue());
                }

                try {
                    Class<?> activityClass = entry.getActivityClass();
                    // CLASS entries start the activity class directly. Any other type goes through
                    // the named method, tried first with a Context-only signature.
                    if (entry.getType() == Type.CLASS) {
                        intent = new Intent(activity, activityClass);
                        return this.startActivityWithReferrer(activity, sourceIntent, originUri, bundle, intent, null);
                    } else {
                        TaskStackBuilder taskStackBuilder = null;

                        try {
                            Method method = activityClass.getMethod(entry.getMethod(), Context.class);
                            // When the method returns a TaskStackBuilder, the whole stack is
                            // launched. Its last intent is edited in place to receive the bundle
                            // and referrer.
                            if (method.getReturnType().equals(TaskStackBuilder.class)) {
                                taskStackBuilder = (TaskStackBuilder)method.invoke(activityClass, activity);
                                // An empty stack has no intent to edit, so the link fails here
                                // instead of indexing at -1.
                                if (taskStackBuilder.getIntentCount() == 0) {
                                    return sendResult(activity, false, originUri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                                }

                                intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
                            } else {
                                intent = (Intent)method.invoke(activityClass, activity);
                            }
                        } catch (NoSuchMethodException noContextOnlyMethod) {
                            // Fall back to a method that also takes the extras bundle.
                            Method methodWithExtra = activityClass.getMethod(entry.getMethod(), Context.class, Bundle.class);
                            // On this path the merged bundle is also handed to the method, so the
                            // method can read the parameters while building its intent or stack.
                            if (methodWithExtra.getReturnType().equals(TaskStackBuilder.class)) {
                                taskStackBuilder = (TaskStackBuilder)methodWithExtra.invoke(activityClass, activity, bundle);
                                if (taskStackBuilder.getIntentCount() == 0) {
                                    return sendResult(activity, false, originUri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                                }

                                intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
                            } else {
                                intent = (Intent)methodWithExtra.invoke(activityClass, activity, bundle);
                            }
                        }

                        // taskStackBuilder stays null on the plain-intent path, which makes
                        // startActivityWithReferrer call startActivity instead of startActivities.
                        return this.startActivityWithReferrer(activity, sourceIntent, originUri, bundle, intent, taskStackBuilder);
                    }
                } catch (NoSuchMethodException missingMethod) {
                    // Reached when neither the Context-only nor the Context-plus-Bundle signature
                    // exists on the class.
                    result = sendResult(activity, false, originUri, "Deep link to non-existent method: " + entry.getMethod());
                } catch (IllegalAccessException | InvocationTargetException invokeFailure) {
                    // Covers both an inaccessible method and an exception thrown inside it; the
                    // cause is not included in the message.
                    result = sendResult(activity, false, originUri, "Could not deep link to method: " + entry.getMethod());
                }
            } else {
                result = sendResult(activity, false, originUri, "No registered entity to handle deep link: " + originUri.toString());
            }
        }

        return result;
    }

    private DeepLinkResult startActivityWithReferrer(Activity activity, Intent sourceIntent, Uri originUri, Bundle bundle, Intent intent, TaskStackBuilder taskStackBuilder) {
        // Action and data are copied from the source only when the target left them unset, so
        // values set by the factory method take precedence.
        if (intent.getAction() == null) {
            intent.setAction(sourceIntent.getAction());
        }

        if (intent.getData() == null) {
            intent.setData(sourceIntent.getData());
        }

        intent.putExtras(bundle);
        // Marks the launched activity as reached through a deep link and records the original URI
        // as its referrer.
        intent.putExtra("is_deep_link_flag", true);
        intent.putExtra(Intent.EXTRA_REFERRER, originUri);
        // When this activity was started for a result, the result is forwarded to the new
        // activity. setFlags replaces any flags the intent already carried.
        if (activity.getCallingActivity() != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }

        if (taskStackBuilder != null) {
            taskStackBuilder.startActivities();
        } else {
            activity.startActivity(intent);
        }

        // Success is reported as soon as the start call returns, whatever the started activity
        // does afterwards.
        return sendResult(activity, true, originUri, null);
    }

    /**
     * Broadcasts the outcome through LocalBroadcastManager, so only receivers in this process see
     * it, and returns the same outcome. A null uri becomes an empty string in the broadcast but
     * null in the result, and the error extra is added only on failure.
     */
    private static DeepLinkResult sendResult(Context context, boolean successful, Uri uri, String error) {
        Intent intent = new Intent();
        intent.setAction("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_URI", uri != null ? uri.toString() : "");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", successful);
        if (!successful) {
            intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE", error);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return new DeepLinkResult(successful, uri != null ? uri.toString() : null, error);
    }
}
