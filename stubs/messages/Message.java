// Stands in for the renamed gRPC message stream (the InputStream a request is marshalled to).
package messages;

public abstract class Message extends java.io.InputStream {
}
