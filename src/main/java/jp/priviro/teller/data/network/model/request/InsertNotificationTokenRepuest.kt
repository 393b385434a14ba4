/*
 * Request model; Moshi writes its fields under firebase_instance_id and ios_device_token, and the
 * iOS token defaults to null.
 */
package jp.priviro.teller.data.network.model.request

import com.squareup.moshi.Json

import proguard.annotation.KeepClassMembers

@KeepClassMembers
data class InsertNotificationTokenRepuest(
    @Json(name = "firebase_instance_id")
    val firebaseInstanceId: String,
    @Json(name = "ios_device_token")
    val iosDeviceToken: String? = null
)
