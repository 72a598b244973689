package com.ixtafen.colorbynumber

/**
 * One entry of the statistics map a work's image source hands on (ImageSource.getStatMap);
 * nothing reads a field of it.
 */
class StatsEntity
