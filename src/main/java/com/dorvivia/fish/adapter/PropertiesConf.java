/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvivia.fish.adapter;

public class PropertiesConf 
{
	
}
