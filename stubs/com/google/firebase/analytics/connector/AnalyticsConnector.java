// Stand-in for the Firebase runtime's analytics connector type; nothing calls it.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
