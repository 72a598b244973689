// Stand-in for Amazon APS: a task result, carried only.
package com.amazon.aps.shared.util;

public class ApsResult {
}
