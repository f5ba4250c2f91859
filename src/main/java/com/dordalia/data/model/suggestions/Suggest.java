package com.dordalia.data.model.suggestions;

/**
 * The backend's answer to a title suggestion.
 */
public class Suggest {
}
