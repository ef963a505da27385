package com.example.DDlibs.smarthhomedemo.bean;

public class DownBack {
}
