package com.ixtafen.color;

/**
 * The base that CreationFragment names (spelled so); it is a BaseFragment with its unbinder.
 */
public class BaseFragement extends BaseFragment {
}
