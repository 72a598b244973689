// Stand-in for BidMachine SDK: an error, carried only.
package io.bidmachine.utils;

public class BMError {
}
