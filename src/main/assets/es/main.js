{"menu": [{"str": "Sinónimos", "url": "syn_test.js"}]}
