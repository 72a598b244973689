// Stands in for Firebase Messaging's Metadata (renamed r_2), the app facts the topic subscriber is
// made with; no member of it is called here.
package com.google.firebase.messaging;

public class r_2 {
}
