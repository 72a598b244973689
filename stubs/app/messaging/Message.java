// Stand-in for A message of the renamed SDK build's dispatcher, carried only.
package app.messaging;

public class Message {
}
