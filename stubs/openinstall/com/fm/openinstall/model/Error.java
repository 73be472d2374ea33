// Stand-in for the OpenInstall SDK's wake-up error (see com.fm.openinstall.OpenInstall); the
// stand-in reports none.
package com.fm.openinstall.model;

public class Error {
}
