// Stand-in for vivo push's UPSNotificationMessage (not served here): a notification message; the
// app only names the type.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
