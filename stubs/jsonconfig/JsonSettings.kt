// Stand-in for kotlinx.serialization's JsonBuilder under the renamed jsonconfig.JsonSettings: the
// two options SwitchLambda sets.
package jsonconfig

class JsonSettings {
    var ignoreUnknownKeys = false
    var isLenient = false
}
